/*
 * Looks up a delivery-order record from a number typed in or scanned from a barcode, shows the
 * returned warehouse, truck, driver and destination in read-only fields, then uploads that record
 * with a photo from the camera or gallery. onCreate wires every listener; Enter or a first-scanner
 * hit calls GetnoDO, which posts to getnodo.php through ImageProcessClass and fills the fields.
 * onActivityResult stores the photo bitmaps and sets the sttgambar flag. The save button checks
 * the form, then calls Simpantransaksi, which JPEG-encodes the chosen bitmap as Base64 and posts
 * it to simpandocout.php. Both tasks share pDialog, and form encoding shares the check field.
 */
package com.example.astrid;

import android.annotation.SuppressLint;
import android.app.DatePickerDialog;
import android.app.ProgressDialog;
import android.content.ContentValues;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.Base64;
import android.util.SparseArray;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.SurfaceView;
import android.view.View;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.vision.CameraSource;
import com.google.android.gms.vision.Detector;
import com.google.android.gms.vision.barcode.Barcode;
import com.google.android.gms.vision.barcode.BarcodeDetector;
import com.google.android.material.textfield.TextInputEditText;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.io.UnsupportedEncodingException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class UpdatedocoutActivity  extends AppCompatActivity{

	LinearLayout LINcamera,LINgallery,Licamera,Licamera2;
	ImageView btnback,imgtakefoto,imgtakegallery;
	/**
	 * File name sent as image_name. onActivityResult sets it to the txtnodocout text, but
	 * Simpantransaksi overwrites it before every upload.
	 */
	String namafile,GetNamaFile;
	/**
	 * Replaced in each task's onPreExecute and dismissed in its onPostExecute, so only the latest
	 * dialog is referenced.
	 */
	ProgressDialog pDialog;
	ContentValues values;
	/**
	 * The ORI bitmaps are the full decoded images used for upload. The camera and gallery ones are
	 * previews bounded to 360x360. bitmappilihan is whichever ORI bitmap sttgambar selects at save
	 * time.
	 */
	Bitmap bitmappilihan,bitmapcamera,bitmapgallery,bitmapORIcamera,bitmapORIgallery;
	TextInputEditText txttgl,txtgudang,txttruk,txtdriver,txtnohp,txtnodocout,txtnodo,txttujuan;
	Button btnsimpan;
	/**
	 * Form keys under which the Base64 image and its file name are posted.
	 */
	String ImageNameFieldOnServer = "image_name" ;
	String ImagePathFieldOnServer = "image_data" ;
	/**
	 * sttgambar is "0" until a photo is loaded, "1" after a camera photo and "2" after a gallery
	 * pick. The save button refuses to upload while it is "0".
	 */
	String ImageUploadPathOnSever,sttgambar="0";
	String URLGETNODO="";
	String URLSIMPANDATA="";
	private Uri imageUricamera;
	private Uri imageUrigallery;
	private SimpleDateFormat dateFormatter;
	private DatePickerDialog datePickerDialog;
	Uri uri;
	private Calendar calendar;
    /**
     * Request codes that let onActivityResult tell camera results from gallery results.
     */
    private final static int CAMERA_REQUEST_CODE=7777;
	private static final int GALLERY_REQUEST_CODE = 8888;
	/**
	 * Two independent scanner pipelines. The first fills txtnodo and starts a lookup; the second
	 * only fills txtnodocout.
	 */
	SurfaceView cameraView,cameraView2;
	CameraSource cameraSource,cameraSource2;
	BarcodeDetector barcodeDetector,barcodeDetector2;
	/**
	 * First-pair flag for bufferedWriterDataFN, which resets it on every call so the body never
	 * starts with "&".
	 */
	boolean check = true;

	@SuppressLint("ClickableViewAccessibility")
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_updatedocout);

		btnback=findViewById(R.id.btnback);
		txttgl=findViewById(R.id.txttgldocout);
		txtnodo=findViewById(R.id.txtnodo);
		imgtakefoto=findViewById(R.id.imgtakefoto);
		imgtakegallery=findViewById(R.id.imgtakegallery);
		txtgudang=findViewById(R.id.txtgudang);
		txttruk=findViewById(R.id.txtnotruk);
		txtdriver=findViewById(R.id.txtdriver);
		txtnohp=findViewById(R.id.txtnohp);
		txttujuan=findViewById(R.id.txttujuan);
		txtnodocout=findViewById(R.id.txtnodocout);
		LINcamera=findViewById(R.id.LINcamera);
		LINgallery=findViewById(R.id.LINgallery);
		btnsimpan=findViewById(R.id.btnsimpan);
		Licamera=findViewById(R.id.Licamera);
		cameraView=findViewById(R.id.camera_view);
		Licamera2=findViewById(R.id.Licamera2);
		cameraView2=findViewById(R.id.camera_view2);

		// The save endpoint is built from a different string resource (link_gambar_TR) than the
		// two other endpoints.
		ImageUploadPathOnSever =getString(R.string.link_aplikasi)+"updatedocout.php";
		URLGETNODO =getString(R.string.link_aplikasi)+"getnodo.php";
		URLSIMPANDATA=getString(R.string.link_gambar_TR)+"simpandocout.php";

		// These fields are filled only from the GetnoDO response, so the user cannot type into
		// them.
		txtgudang.setEnabled(false);
		txttruk.setEnabled(false);
		txttujuan.setEnabled(false);
		txtdriver.setEnabled(false);
		txtnohp.setEnabled(false);

		// Captured once at creation. The date picker uses its time as the maximum date, so days
		// after the screen opened cannot be chosen.
		calendar = Calendar.getInstance();

		// Captured by the save button listener to hold the message text passed to Pesanapp.
		AppController application=((AppController)this.getApplication());

		btnback.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
		// Opens the date picker when a touch is released at or beyond the left edge of the right
		// compound drawable (index 2 of left, top, right, bottom). This relies on the layout
		// giving the field a right drawable.
		txttgl.setOnTouchListener(new View.OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				final int DRAWABLE_RIGHT = 2;

				if(event.getAction() == MotionEvent.ACTION_UP) {
					if(event.getRawX() >= (txttgl.getRight()
							- txttgl.getCompoundDrawables()[DRAWABLE_RIGHT].getBounds().width())) {
						dateFormatter = new SimpleDateFormat("yyyy-MM-dd", Locale.UK);
						showDateawal();
					}
				}
				// Returning false leaves the event unconsumed, so normal focus and click handling
				// still run.
				return false;
			}

		});

		// The formatter is set before each showDateawal call because onDateSet formats with it.
		txttgl.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dateFormatter = new SimpleDateFormat("yyyy-MM-dd", Locale.UK);
				showDateawal();
			}
		});

		// On Android 11 and later, without all-files access, this opens the settings page for this
		// package. The activity goes on without waiting for the user's choice.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
			if (!Environment.isExternalStorageManager()) {
				Intent intent = new Intent();
				intent.setAction(Settings.ACTION_MANAGE_APP_ALL_FILES_ACCESS_PERMISSION);
				Uri uri = Uri.fromParts("package", getPackageName(), null);
				intent.setData(uri);
				startActivity(intent);
			}
		}

		// Shrinks the first scanner container to 1x1 px so nothing shows until a scan starts. The
		// touch listener on txtnodo enlarges it to 300x300.
		LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) Licamera.getLayoutParams();
		params.height = 1;
		params.width = 1;
		Licamera.setLayoutParams(params);

		// Accepts every barcode format. The camera source below feeds it 640x480 autofocused
		// preview frames once started.
		barcodeDetector =
				new BarcodeDetector.Builder(this)
						.setBarcodeFormats(Barcode.ALL_FORMATS)
						.build();

		cameraSource = new CameraSource.Builder(this, barcodeDetector)
				.setRequestedPreviewSize(640, 480)
				.setAutoFocusEnabled(true)
				.build();

		LinearLayout.LayoutParams params2 = (LinearLayout.LayoutParams) Licamera2.getLayoutParams();
		params2.height = 1;
		params2.width = 1;
		Licamera2.setLayoutParams(params2);

		barcodeDetector2 =
				new BarcodeDetector.Builder(this)
						.setBarcodeFormats(Barcode.ALL_FORMATS)
						.build();
		cameraSource2 = new CameraSource.Builder(this, barcodeDetector2)
				.setRequestedPreviewSize(640, 480)
				.setAutoFocusEnabled(true)
				.build();

		// Tapping the right icon clears the field, enlarges the container and starts the camera on
		// cameraView's surface. An IOException from start is only logged.
		txtnodo.setOnTouchListener(new View.OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				final int DRAWABLE_RIGHT = 2;

				if(event.getAction() == MotionEvent.ACTION_UP) {
					if(event.getRawX() >= (txtnodo.getRight()
							- txtnodo.getCompoundDrawables()[DRAWABLE_RIGHT].getBounds().width())) {
						try
						{
							txtnodo.setText("");
							LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) Licamera.getLayoutParams();
							params.height=300;
							params.width=300;
							Licamera.setLayoutParams(params);
							Licamera.setVisibility(View.VISIBLE);
							cameraView.setVisibility(View.VISIBLE);

							cameraSource.start(cameraView.getHolder());
						}catch (IOException e) {
							e.printStackTrace();
						}
					}
				}
				return false;
			}

		});
		// Enter on key-down runs the lookup, or warns if the field is empty. Returning false lets
		// the key continue through normal handling.
		txtnodo.setOnKeyListener(new View.OnKeyListener() {
			@Override
			public boolean onKey(View v, int keyCode, KeyEvent event) {
				if ((event.getAction() == KeyEvent.ACTION_DOWN) && (keyCode == KeyEvent.KEYCODE_ENTER))
				{
					if (TextUtils.isEmpty(txtnodo.getText().toString())) {
						Pesanapp pesan=new Pesanapp();
						pesan.Mwarning("Perhatian","Deskripsi: Nomor SPM masih Kosong",UpdatedocoutActivity.this);
					}
					else
					{
						GetnoDO();
					}
				}
				return false;
			}
		});

		// Same scan flow as txtnodo, but using the second container, surface and camera source.
		txtnodocout.setOnTouchListener(new View.OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {

				final int DRAWABLE_RIGHT = 2;

				if(event.getAction() == MotionEvent.ACTION_UP) {
					if(event.getRawX() >= (txtnodocout.getRight()
							- txtnodocout.getCompoundDrawables()[DRAWABLE_RIGHT].getBounds().width())) {
						try
						{
							txtnodocout.setText("");
							LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) Licamera2.getLayoutParams();
							params.height=300;
							params.width=300;
							Licamera2.setLayoutParams(params);
							Licamera2.setVisibility(View.VISIBLE);
							cameraView2.setVisibility(View.VISIBLE);

							cameraSource2.start(cameraView2.getHolder());
						}catch (IOException e) {
							e.printStackTrace();
						}

					}
				}
				return false;
			}

		});

		// Tapping the preview cancels the scan: height drops to 1 and the camera stops, while
		// width and visibility are left as they were.
		cameraView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				LinearLayout.LayoutParams paramsspj = (LinearLayout.LayoutParams) Licamera.getLayoutParams();
				paramsspj.height=1;
				Licamera.setLayoutParams(paramsspj);
				cameraSource.stop();
			}
		});

		cameraView2.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				LinearLayout.LayoutParams paramsspj2 = (LinearLayout.LayoutParams) Licamera2.getLayoutParams();
				paramsspj2.height=1;
				Licamera2.setLayoutParams(paramsspj2);
				cameraSource2.stop();
			}
		});

		// Inserts an empty MediaStore entry to get a content Uri and asks the camera app to write
		// the full-size photo there. If that fails, the fallback intent has no output Uri, so only
		// the thumbnail in the "data" extra comes back, which onActivityResult handles in its
		// catch branch.
		imgtakefoto.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
 				try {
					values = new ContentValues();
					values.put(MediaStore.Images.Media.TITLE, "MyPicture");
					values.put(MediaStore.Images.Media.DESCRIPTION,"Photo taken on " + System.currentTimeMillis());
					imageUricamera = getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
					Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
					intent.putExtra(MediaStore.EXTRA_OUTPUT, imageUricamera);
					startActivityForResult(intent,CAMERA_REQUEST_CODE);
				}
				catch (Exception e)
				{
					Intent takePictureIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
					if (takePictureIntent.resolveActivity(getPackageManager()) != null) {
						startActivityForResult(takePictureIntent, CAMERA_REQUEST_CODE);
					}
				}

			}
		});

		// Lets the user pick any image type through a chooser. The picked Uri comes back as the
		// result data.
		imgtakegallery.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				try{
					Intent i = new Intent();
					i.setType("image/*");
					i.setAction(Intent.ACTION_GET_CONTENT);
					startActivityForResult(Intent.createChooser(i, "Select Picture"), GALLERY_REQUEST_CODE);
 				}
				catch(Exception e)
				{
					Toast.makeText(UpdatedocoutActivity.this,""+ e,Toast.LENGTH_SHORT).show();
				}
			}
		});



		// Detections arrive off the UI thread, so the result is posted to txtnodo. Only the first
		// barcode in the batch is used.
		barcodeDetector.setProcessor(new Detector.Processor<Barcode>() {
			@Override
			public void release() {
			}
			@Override
			public void receiveDetections(Detector.Detections<Barcode> detections) {
				final SparseArray<Barcode> barcodes = detections.getDetectedItems();
				if (barcodes.size() != 0) {
					txtnodo.post(new Runnable() {
						@Override
						public void run() {
							// Frames may keep arriving before the stop takes effect. The first
							// posted run makes the container invisible, so later runs return early
							// and GetnoDO runs once per scan.
							if (Licamera.getVisibility() != View.VISIBLE) {
								return;
							}
							txtnodo.setText(barcodes.valueAt(0).displayValue);
							Licamera.setVisibility(View.INVISIBLE);
							LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) Licamera.getLayoutParams();
							params.height=1;
							params.width=1;
							Licamera.setLayoutParams(params);
							cameraSource.stop();

							GetnoDO();
						}
					});
				}
			}
		});

		// This processor has no visibility guard, so repeated detections may overwrite txtnodocout
		// again. It never starts a lookup.
		barcodeDetector2.setProcessor(new Detector.Processor<Barcode>() {
			@Override
			public void release() {
			}

			@Override
			public void receiveDetections(Detector.Detections<Barcode> detections) {
				final SparseArray<Barcode> barcodes = detections.getDetectedItems();
				if (barcodes.size() != 0) {
					txtnodocout.post(new Runnable() {
						@Override
						public void run() {
							txtnodocout.setText(barcodes.valueAt(0).displayValue);
							Licamera2.setVisibility(View.INVISIBLE);
							LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) Licamera2.getLayoutParams();
							params.height=1;
							params.width=1;
							Licamera2.setLayoutParams(params);
							cameraSource2.stop();

						}
					});
				}
			}
		});


		// Today's date in yyyy-MM-dd is the default until the picker changes it.
		@SuppressLint("SimpleDateFormat") String date_n = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).format(new Date());
		txttgl.setText(date_n);

		// Checks run in this order: empty driver or phone only moves focus, with no message; an
		// empty warehouse field means no lookup has succeeded; sttgambar "0" means no photo. Only
		// when all pass does the upload start.
		btnsimpan.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (TextUtils.isEmpty(txtdriver.getText().toString())) {
					txtdriver.requestFocus();
				} else if (TextUtils.isEmpty(txtnohp.getText().toString())) {
					txtnohp.requestFocus();
				}   else if (TextUtils.isEmpty(txtgudang.getText().toString())) {
					application.Pesan="Data Belum Lengkap";
					Pesanapp pesan=new Pesanapp();
					pesan.Mwarning("Perhatian",application.Pesan,UpdatedocoutActivity.this);
				}

				else if (sttgambar.equalsIgnoreCase("0")) {
					application.Pesan="Foto masih Kosong";
					Pesanapp pesan=new Pesanapp();
					pesan.Mwarning("Perhatian",application.Pesan,UpdatedocoutActivity.this);
				} else {
					Simpantransaksi();
				}
			}
		});

	}
	/**
	 * The picker opens on today and is capped at the creation time. Months are zero-based in both
	 * the callback and Calendar.set, so picking 5 March gives monthOfYear 2 and the text
	 * "yyyy-03-05".
	 */
	private void showDateawal() {

		Calendar newCalendar = Calendar.getInstance();
		datePickerDialog = new DatePickerDialog(this, new DatePickerDialog.OnDateSetListener() {

			public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
				Calendar newDate = Calendar.getInstance();
				newDate.set(year, monthOfYear, dayOfMonth);
				txttgl.setText(dateFormatter.format(newDate.getTime()));
			}

		}, newCalendar.get(Calendar.YEAR), newCalendar.get(Calendar.MONTH), newCalendar.get(Calendar.DAY_OF_MONTH));
		datePickerDialog.getDatePicker().setMaxDate(calendar.getTimeInMillis());
		datePickerDialog.show();
	}

	/**
	 * Builds the file name by plain concatenation: "DO1" and "OUT7" give "DO1OUT7.jpg". The
	 * full-size bitmap is compressed to JPEG at quality 80 and Base64-encoded on the UI thread,
	 * then posted in an AsyncTask.
	 */
	public void Simpantransaksi(){

		namafile=txtnodo.getText().toString()+txtnodocout.getText().toString()+".jpg";
		GetNamaFile=namafile;

		ByteArrayOutputStream byteArrayOutputStreamObject;
		byteArrayOutputStreamObject = new ByteArrayOutputStream();

		if (sttgambar.equalsIgnoreCase("1")){
			bitmappilihan =bitmapORIcamera;
		}
		else if (sttgambar.equalsIgnoreCase("2")){
			bitmappilihan =bitmapORIgallery;
		}
		bitmappilihan.compress(Bitmap.CompressFormat.JPEG, 80, byteArrayOutputStreamObject);
		byte[] byteArrayVar = byteArrayOutputStreamObject.toByteArray();
		final String ConvertImage = Base64.encodeToString(byteArrayVar,Base64.DEFAULT);

		class AsyncTaskUploadClass extends AsyncTask<Void,Void,String> {
			@Override
			protected void onPreExecute() {
				super.onPreExecute();
				pDialog = new ProgressDialog(UpdatedocoutActivity.this);
				pDialog.setCancelable(true);
				pDialog.setTitle("Mohon Tunggu");
				pDialog.setMessage("Proses Simpan Data...");
				pDialog.show();
			}
			@Override
			protected void onPostExecute(String Respon) {
				super.onPostExecute(Respon);
				pDialog.dismiss();
				AppController application=((AppController)getApplication());
				try {
					// ImageHttpRequest returns an empty string on any exception or non-200 reply,
					// and every such case is reported here as a timeout.
					if (TextUtils.isEmpty(Respon)){
						application.Pesan="Request Time Out Silahkan Ulangi";
						Pesanapp pesan=new Pesanapp();
						pesan.Mwarning("Perhatian",application.Pesan,UpdatedocoutActivity.this);
						return;
					}

					JSONObject jsonPost = new JSONObject(Respon);
					String status = jsonPost.getString("status");

					// Status is compared case-insensitively. On success, the form fields are
					// cleared and focus returns to txtnodo for the next record. Any other status
					// text is shown to the user as the warning message.
					if (status.equalsIgnoreCase("sukses")) {
						txtgudang.setText("");
						txttruk.setText("");
						txtdriver.setText("");
						txtnohp.setText("");
						txtnodocout.setText("");
						txttujuan.setText("");
						txtnodo.setText("");
						txtnodo.requestFocus();

						application.Pesan="Sukses Simpan Data";
						Pesanapp pesan=new Pesanapp();
						pesan.Mpositive("Sukses",application.Pesan,UpdatedocoutActivity.this);

					} else {
						application.Pesan=status;
						Pesanapp pesan=new Pesanapp();
						pesan.Mwarning("Perhatian",application.Pesan,UpdatedocoutActivity.this);

					}
				}
				catch (JSONException r)
				{
					// A non-JSON reply is shown with both the exception text and the raw response.
					application.Pesan=""+ r;
					Pesanapp pesan=new Pesanapp();
					pesan.Merror("Error Exception",application.Pesan+Respon,UpdatedocoutActivity.this);
				}
			}
			@Override
			protected String doInBackground(Void... params) {
				AppController application=((AppController)getApplication());
				ImageProcessClass imageProcessClass = new ImageProcessClass();

				HashMap<String,String> HashMapParams = new HashMap<String,String>();
				HashMapParams.put("nomordo", txtnodo.getText().toString());
				HashMapParams.put("nomordocout", txtnodocout.getText().toString());
				HashMapParams.put("tanggaldoc",  txttgl.getText().toString());
				HashMapParams.put("userid",application.userid);

				HashMapParams.put(ImagePathFieldOnServer, ConvertImage);
				HashMapParams.put(ImageNameFieldOnServer, GetNamaFile);
				return imageProcessClass.ImageHttpRequest(URLSIMPANDATA ,HashMapParams);
			}
		}
		AsyncTaskUploadClass AsyncTaskUploadClassOBJ = new AsyncTaskUploadClass();
		AsyncTaskUploadClassOBJ.execute();

	}

	/**
	 * Declared as an inner, non-static class because bufferedWriterDataFN writes the activity's
	 * check field.
	 */
	public class ImageProcessClass{

		public ImageProcessClass(){

		}
		/**
		 * Sends a UTF-8 form-encoded POST with 19-second connect and read timeouts. The body is
		 * written and closed before getResponseCode. Only a 200 reply is read, with its lines
		 * joined without separators; any other code or exception yields an empty string.
		 */
		public String ImageHttpRequest(String requestURL,HashMap<String, String> PData) {
			StringBuilder stringBuilder = new StringBuilder();
			HttpURLConnection httpURLConnectionObject = null;
			BufferedReader bufferedReaderObject = null;
			try {
				URL url;
				OutputStream OutPutStream;
				BufferedWriter bufferedWriterObject ;
				int RC ;

				url = new URL(requestURL);

				httpURLConnectionObject = (HttpURLConnection) url.openConnection();

				httpURLConnectionObject.setReadTimeout(19000);

				httpURLConnectionObject.setConnectTimeout(19000);

				httpURLConnectionObject.setRequestMethod("POST");

				httpURLConnectionObject.setDoInput(true);

				httpURLConnectionObject.setDoOutput(true);

				OutPutStream = httpURLConnectionObject.getOutputStream();

				bufferedWriterObject = new BufferedWriter(
						new OutputStreamWriter(OutPutStream, "UTF-8"));

				bufferedWriterObject.write(bufferedWriterDataFN(PData));

				bufferedWriterObject.flush();

				bufferedWriterObject.close();

				OutPutStream.close();

				RC = httpURLConnectionObject.getResponseCode();

				if (RC == HttpURLConnection.HTTP_OK) {
					bufferedReaderObject =
							new BufferedReader(new InputStreamReader(httpURLConnectionObject.getInputStream()));
					stringBuilder = new StringBuilder();
					String line;
					while ((line = bufferedReaderObject.readLine()) != null){
						stringBuilder.append(line);
					}
					bufferedReaderObject.close();
				}
				httpURLConnectionObject.disconnect();
			} catch (Exception e) {
				e.printStackTrace();
			} finally {
				// Closing again here releases the reader when an exception interrupts reading
				// partway.
				if (bufferedReaderObject != null) {
					try {
						bufferedReaderObject.close();
					} catch (IOException e) {
						e.printStackTrace();
					}
				}
				if (httpURLConnectionObject != null) {
					httpURLConnectionObject.disconnect();
				}
			}
			return stringBuilder.toString();
		}


		/**
		 * Joins entries as key=value pairs separated by "&", each part URL-encoded: "nomordo" with
		 * value "A B" becomes "nomordo=A+B". Pair order follows HashMap iteration, which is
		 * unspecified.
		 */
		private String bufferedWriterDataFN(HashMap<String, String> HashMapParams) throws UnsupportedEncodingException {

			StringBuilder stringBuilderObject;
			stringBuilderObject = new StringBuilder();
			check = true;
			for (Map.Entry<String, String> entry : HashMapParams.entrySet()) {
				if (check)
					check = false;
				else
					stringBuilderObject.append("&");
				stringBuilderObject.append(URLEncoder.encode(entry.getKey(), "UTF-8"));
				stringBuilderObject.append("=");
				stringBuilderObject.append(URLEncoder.encode(entry.getValue(), "UTF-8"));
			}
			return stringBuilderObject.toString();
		}

	}

	/**
	 * Posts only nomordo to getnodo.php and fills the read-only fields from the JSON reply.
	 */
	public void GetnoDO(){

		class AsyncTaskUploadClass extends AsyncTask<Void,Void,String> {
			@Override
			protected void onPreExecute() {
				super.onPreExecute();
				pDialog = new ProgressDialog(UpdatedocoutActivity.this);
				pDialog.setCancelable(true);
				pDialog.setTitle("Mohon Tunggu");
				pDialog.setMessage("Proses Pencarian Data...");
				pDialog.show();
			}
			@Override
			protected void onPostExecute(String Respon) {
				super.onPostExecute(Respon);
				pDialog.dismiss();
				AppController application=((AppController)getApplication());

				try {
					if (TextUtils.isEmpty(Respon)){
						application.Pesan="Request Time Out Silahkan Ulangi";
						Pesanapp pesan=new Pesanapp();
						pesan.Mwarning("Perhatian",application.Pesan,UpdatedocoutActivity.this);
						return;
					}

					JSONObject jsonPost = new JSONObject(Respon);
					String status = jsonPost.getString("status");

					if (status.equalsIgnoreCase("sukses")) {
						try {
							// a response without a DO number is treated as an error
							jsonPost.getString("nodo");
							// All keys are read before any setText, so one missing key throws into
							// the inner catch and leaves the fields unchanged.
							String idgudang=jsonPost.getString("idgudang");
							String namagudang=jsonPost.getString("namagudang");
							String nopol=jsonPost.getString("nopol");
							String namasopir=jsonPost.getString("namasopir");
							String nohp=jsonPost.getString("nohp");
							String propinsi=jsonPost.getString("propinsi");
							String kab=jsonPost.getString("kab");
							String kecamatan=jsonPost.getString("kecamatan");
							String kelurahan=jsonPost.getString("kelurahan");

							// Warehouse shows name then id. Destination joins kelurahan,
							// kecamatan, kab and propinsi with spaces.
							txtgudang.setText(namagudang+" "+idgudang);
							txttruk.setText(nopol);
							txttujuan.setText(kelurahan+" "+kecamatan+" "+kab+" "+propinsi);
							txtdriver.setText(namasopir);
							txtnohp.setText(nohp);
							txtnohp.setEnabled(false);
							txtdriver.setEnabled(false);
						}
						catch (JSONException h)
						{
							application.Pesan=""+ h;
							Pesanapp pesan=new Pesanapp();
							pesan.Merror("Error",application.Pesan,UpdatedocoutActivity.this);
						}

					} else {
						application.Pesan=status;
						Pesanapp pesan=new Pesanapp();
						pesan.Mwarning("Perhatian",application.Pesan,UpdatedocoutActivity.this);

					}
				}
				catch (JSONException r)
				{
					// A reply that is not JSON or lacks "status" ends up here.
					application.Pesan=""+ r;
					Pesanapp pesan=new Pesanapp();
					pesan.Mwarning("Error",application.Pesan,UpdatedocoutActivity.this);
				}
			}
			@Override
			protected String doInBackground(Void... params) {
				AppController application=((AppController)getApplication());
				ImageProcessClass imageProcessClass = new ImageProcessClass();

				HashMap<String,String> HashMapParams = new HashMap<String,String>();
				HashMapParams.put("nomordo", txtnodo.getText().toString());
				return imageProcessClass.ImageHttpRequest(URLGETNODO ,HashMapParams);
			}
		}
		AsyncTaskUploadClass AsyncTaskUploadClassOBJ = new AsyncTaskUploadClass();
		AsyncTaskUploadClassOBJ.execute();
	}


	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		switch (requestCode)
		{
			case CAMERA_REQUEST_CODE:
				if (resultCode == RESULT_OK) {
					try {

						// The Uri is decoded twice: one bitmap is kept full-size for upload, the
						// other is shrunk by resize to fit 360x360 for the preview.
						bitmapORIcamera = MediaStore.Images.Media.getBitmap(getContentResolver(),imageUricamera);

						bitmapcamera = MediaStore.Images.Media.getBitmap(getContentResolver(),imageUricamera);

						bitmapcamera= resize(bitmapcamera,360,360);
						Bitmap.createScaledBitmap(bitmapcamera, 360, 360, true);


						imgtakefoto.setImageBitmap(bitmapcamera);

						AppController application=((AppController)this.getApplication());

						namafile=txtnodocout.getText().toString();
						GetNamaFile=namafile;

						// Hiding the gallery panel leaves the camera as the only photo source
						// until the screen is recreated.
						LINgallery.setVisibility(View.GONE);

						sttgambar="1";

					} catch (IOException | RuntimeException e) {
						e.printStackTrace();
						if (data == null || data.getExtras() == null || data.getExtras().get("data") == null) {
							Toast.makeText(UpdatedocoutActivity.this,""+ e,Toast.LENGTH_SHORT).show();
							break;
						}
						bitmapcamera = (Bitmap) data.getExtras().get("data");
						bitmapORIcamera = (Bitmap) data.getExtras().get("data");

						imgtakefoto.setImageBitmap(bitmapcamera);

						uri = data.getData();

						AppController application=((AppController)this.getApplication());

						namafile=txtnodocout.getText().toString();
						GetNamaFile=namafile;

						LINgallery.setVisibility(View.GONE);

						sttgambar="1";

					}

				}
				break;
			// Results other than RESULT_OK change nothing for either request code.
			case GALLERY_REQUEST_CODE:
				if (resultCode == RESULT_OK) {
					Uri pickedImage = data.getData();
					try {
						bitmapORIgallery = MediaStore.Images.Media.getBitmap(getContentResolver(), pickedImage);
 						bitmapgallery = MediaStore.Images.Media.getBitmap(getContentResolver(), pickedImage);
						bitmapgallery= resize(bitmapgallery,360,360);

 						imgtakegallery.setImageBitmap(bitmapgallery);

						namafile=txtnodocout.getText().toString();
						GetNamaFile=namafile;

						LINcamera.setVisibility(View.GONE);

						sttgambar="2";

					} catch (IOException e) {
						e.printStackTrace();
						Toast.makeText(UpdatedocoutActivity.this,""+ e,Toast.LENGTH_SHORT).show();
						LINcamera.setVisibility(View.VISIBLE);
						LINgallery.setVisibility(View.GONE);
					}
				}
				break;
		}
	}
	/**
	 * Fits the image inside the box while keeping its aspect ratio, enlarging small images as well
	 * as shrinking large ones. For 4000x3000, ratio 1.33 is not below 1.0, so height is 360/1.33
	 * and the result is 360x270. For 3000x4000, ratio 0.75 gives 270x360. Non-positive bounds or
	 * any exception return the input bitmap.
	 */
	private static Bitmap resize(Bitmap image, int maxWidth, int maxHeight) {
		if (maxHeight > 0 && maxWidth > 0) {
			try{
				int width = image.getWidth();
				int height = image.getHeight();
				float ratioBitmap = (float) width / (float) height;
				float ratioMax = (float) maxWidth / (float) maxHeight;

				int finalWidth = maxWidth;
				int finalHeight = maxHeight;
				if (ratioMax > ratioBitmap) {
					finalWidth = (int) ((float)maxHeight * ratioBitmap);
				} else {
					finalHeight = (int) ((float)maxWidth / ratioBitmap);
				}
				image = Bitmap.createScaledBitmap(image, finalWidth, finalHeight, true);
				return image;
			}
			catch (Exception e)
			{
				return image;
			}

		} else {
			return image;
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Frees both camera sources and their detector pipelines when the screen is destroyed.
		cameraSource.release();
		cameraSource2.release();
	}

	/**
	 * Returns true, reporting that up navigation was handled.
	 */
	@Override
	public boolean onSupportNavigateUp() {
		lanjut();

		return true;
	}

	@Override
	public void onBackPressed() {
		// super is not called, so the system back action does not close this screen. btnback,
		// whose listener calls finish(), is the exit wired here.
		lanjut();

	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event)
	{
		if (keyCode == KeyEvent.KEYCODE_BACK)
		{
			lanjut();
		}
		return super.onKeyDown(keyCode, event);
	}


	/**
	 * Shared back handler for the three overrides above; its body does nothing.
	 */
	public void lanjut(){

	}


}
