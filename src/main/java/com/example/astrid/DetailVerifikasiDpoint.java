/*
 * Shows one drop-point document passed in through intent extras, loads its photo from a chain of
 * candidate image URLs, and lets the user rotate or zoom the photo and then either accept the
 * document or replace its photo on the server. onCreate fills the text views, builds the folder
 * path and the URL set, and starts the Picasso chain, which stores the winning link in
 * AppController.Linkwebview. The accept and replace buttons share state through KODEEKSEKUSI:
 * accept sets "1" and posts at once, while replace sets "2", opens an image picker, and posts only
 * after onActivityResult has filled bitmapgallery. geteksekusi sends the result to a PHP script,
 * and getParams reads the fields at send time.
 */
package com.example.astrid;

import android.app.ProgressDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.media.ToneGenerator;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.provider.MediaStore;
import android.util.Base64;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.squareup.picasso.Callback;
import com.squareup.picasso.NetworkPolicy;
import com.squareup.picasso.Picasso;

import id.ionbit.ionalert.IonAlert;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

public class DetailVerifikasiDpoint extends AppCompatActivity
{

    ImageView btnback;
    Button btnterima,btntolak,btnputar,btnzoomin,btnzoomout,btnbrowser;
    ImageView viewfoto;
    SharedPreferences sharedPreferences;
    SharedPreferences.Editor editor;
    TextView txtnobast,txtnospm,txtnodtt,txttglentri,txtinfosvr,txtalamat,txtnotruk,txtjumlahpaket,txtberatpaket,txttahap,txtidgudang,txtidkantor;
    float angle = 0;
    /**
     * KODEEKSEKUSI is sent as "eksekusi": "1" accepts and "2" replaces the photo. FILEFOTO and
     * TGLDOC are copied from the extras and sent back unchanged.
     */
    String JSON_URL="",IDKANTOR="",USERID="",FILEFOTO="",TGLDOC="",KODEEKSEKUSI="0";
    ProgressDialog pDialog;
    /**
     * These hold the candidate photo URLs built in onCreate, the Base64 upload body, and the same
     * folder path in two forms: slash-joined for URLs and pipe-joined for the request.
     */
    String URLAWSdpoint="",URL85dpoint="",URL45dpoint="",URL119dpoint="",ConvertImage="",URLAWSNEW="",FOLDERNYA="",FOLDERftp="";
    Bitmap bitmapgallery;
    RequestQueue requestQueue;
    /**
     * The picker is started with this code, and onActivityResult handles only this code.
     */
    private static final int GALLERY_REQUEST_CODE = 8888;



    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_detail_verifikasi_dpoint);
        overridePendingTransition(R.anim.slide_right_to_left, R.anim.slide_left_to_right);
        btnback=(ImageView)findViewById(R.id.btnback);
        txtnospm=(TextView)findViewById(R.id.txtnospm);
        txtnodtt=(TextView)findViewById(R.id.txtnodtt);
        txtnobast=(TextView)findViewById(R.id.txtnobast);
        txtalamat=(TextView)findViewById(R.id.txtalamat);
        txtnotruk=(TextView)findViewById(R.id.txtnotruk);
        txtjumlahpaket=(TextView)findViewById(R.id.txtjumlahpaket);
        txtberatpaket=(TextView)findViewById(R.id.txtberat);
        txttahap=(TextView)findViewById(R.id.txttahap);
        txtidgudang=(TextView)findViewById(R.id.txtidgudang);
        txtidkantor=(TextView)findViewById(R.id.txtidkantor);

        txtinfosvr=(TextView)findViewById(R.id.txtinfosvra);
        txttglentri=(TextView)findViewById(R.id.txttglentri);
        btnterima=(Button)findViewById(R.id.btnterima);
        btntolak=(Button)findViewById(R.id.btntolak);
        btnputar=(Button)findViewById(R.id.btnputar);
        btnzoomin=(Button)findViewById(R.id.btnzoomin);
        btnzoomout=(Button)findViewById(R.id.btnzoomout);
        btnbrowser=(Button)findViewById(R.id.btnbrowser);
        viewfoto=(ImageView)findViewById(R.id.viewfoto);

        // The office id and user id saved at login are sent with every request from geteksekusi.
        sharedPreferences = getSharedPreferences("LoginPrefs", MODE_PRIVATE);
        editor = sharedPreferences.edit();
        IDKANTOR = sharedPreferences.getString("idkantor", "");
        USERID = sharedPreferences.getString("userid", "");
        // The launching intent must carry these extras. Without any, getExtras returns null and
        // these calls throw. Later steps also need tglentri (or tglverifikasi) to be at least ten
        // characters long, namafolder to have four pipe-separated parts, and sttverifikasi to be
        // non-null.
        Bundle extras = getIntent().getExtras();
        txtnospm.setText(extras.getString("nospm"));
        txtnodtt.setText(extras.getString("nodtt"));
        txtnobast.setText(extras.getString("nobast"));
        txtalamat.setText(extras.getString("alamat"));
        txtnotruk.setText(extras.getString("notruk"));
        txtjumlahpaket.setText(extras.getString("jmlpaket"));
        txtberatpaket.setText(extras.getString("totalberat"));
        txttahap.setText(extras.getString("tahap"));
        txtidgudang.setText(extras.getString("idgudang"));
        txtidkantor.setText(extras.getString("idkantor"));
        txttglentri.setText(extras.getString("tglentri"));
        FILEFOTO=extras.getString("foto");
        TGLDOC=extras.getString("tglentri");
        String namafolder=extras.getString("namafolder");
        String tahapfolder=extras.getString("tahap");


        btnback.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Each press creates its own player for the click sound, and the completion
                // listener releases it, so players do not pile up.
                MediaPlayer mp= MediaPlayer.create(DetailVerifikasiDpoint.this, R.raw.click);
                mp.start();
                mp.setOnCompletionListener(MediaPlayer::release);

                // The flag is set on the shared application object before finishing. This button
                // is the only path in this class that closes the screen.
                AppController me = (AppController) getApplication();
                me.sttverifikasi="1";
                lanjut2();
            }
        });


        btnputar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {



                MediaPlayer mp= MediaPlayer.create(DetailVerifikasiDpoint.this, R.raw.click);
                mp.start();
                mp.setOnCompletionListener(MediaPlayer::release);
                // Rotation works on a snapshot of the view, and the rotated bitmap then replaces
                // the shown image. As a result, each press turns the previous result again rather
                // than the original photo.
                viewfoto.buildDrawingCache();
                // The angle accumulates and never wraps: 90, 180, 270, 360, 450 and so on.
                // rotateImage is given a single step, since the cache already holds the rotated image.
                angle = angle + 90f;
                // An 800x600 snapshot comes back as a 600x800 bitmap, because createBitmap fits
                // the bounds to the rotated rectangle.
                Bitmap myBitmap= DetailVerifikasiDpoint.rotateImage(viewfoto.getDrawingCache(),90f);
                viewfoto.setImageBitmap(myBitmap);
            }
        });

        btnbrowser.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                MediaPlayer mp= MediaPlayer.create(DetailVerifikasiDpoint.this, R.raw.click);
                mp.start();
                mp.setOnCompletionListener(MediaPlayer::release);


                // No extras are passed. The link picked during loading is kept in
                // AppController.Linkwebview instead.
                Intent intent = new Intent(DetailVerifikasiDpoint.this, WebviewActivity.class);

                startActivity(intent);

            }
        });

        btnzoomin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view)
            {
                MediaPlayer mp= MediaPlayer.create(DetailVerifikasiDpoint.this, R.raw.click);
                mp.start();
                mp.setOnCompletionListener(MediaPlayer::release);

                float x,y;
                x=viewfoto.getScaleX();
                y=viewfoto.getScaleY();
                // This is view scaling, not a resampled bitmap. Each press adds a whole step, so
                // the scale goes 1 to 2 to 3.
                viewfoto.setScaleX(x+1);
                viewfoto.setScaleY(y+1);
            }
        });

        btnzoomout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view)
            {
                MediaPlayer mp= MediaPlayer.create(DetailVerifikasiDpoint.this, R.raw.click);
                mp.start();
                mp.setOnCompletionListener(MediaPlayer::release);

                float x,y;
                x=viewfoto.getScaleX();
                y=viewfoto.getScaleY();
                // The scale is floored at 1, so from 3 it goes 2, 1, 1 and never shrinks below the
                // normal size.
                viewfoto.setScaleX(Math.max(1f, x-1));
                viewfoto.setScaleY(Math.max(1f, y-1));
            }
        });


        // The dialog is dismissed only by a successful load. The final onError leaves it showing,
        // and because it is cancelable the user can close it.
        pDialog = new ProgressDialog(DetailVerifikasiDpoint.this);
        pDialog.setCancelable(true);
        pDialog.setMessage("Mohon tunggu proses menampilkan data...");
        pDialog.show();
        String foto=extras.getString("foto");
        String namafoto=extras.getString("tglentri").substring(0,4);
        // split takes a regex, so the pipe is escaped. Only the first four parts are used, and
        // fewer than four throws ArrayIndexOutOfBoundsException.
        String[] afolder = namafolder.toString().split("\\|");

        String Propinsi=afolder[0];
        String Kab=afolder[1];
        String Kec=afolder[2];
        String Kel=afolder[3];
        // Spaces and dots are removed so each part becomes a plain path segment. The dot is
        // escaped because replaceAll treats it as a regex. For example, "A B|C. D|E|F" becomes
        // "AB", "CD", "E" and "F".
        Propinsi=Propinsi.replaceAll(" ", "");
        Kab=Kab.replaceAll(" ", "");
        Kec=Kec.replaceAll(" ", "");
        Kel=Kel.replaceAll(" ", "");
        Propinsi=Propinsi.replaceAll("\\.", "");
        Kab=Kab.replaceAll("\\.", "");
        Kec=Kec.replaceAll("\\.", "");
        Kel=Kel.replaceAll("\\.", "");
        // With tahap "T1", this gives "T1/AB/CD/E/F" for URLs and "T1|AB|CD|E|F" for the server
        // parameter.
        FOLDERNYA=tahapfolder+"/"+Propinsi+"/"+Kab+"/"+Kec+"/"+Kel;
        FOLDERftp=tahapfolder+"|"+Propinsi+"|"+Kab+"|"+Kec+"|"+Kel;
        String sttverif=extras.getString("sttverifikasi");
        // The verification status picks the URL set. "0" and "1" differ only in the path segment
        // after link_cadangan_30. "2" reads tglverifikasi and uses the droppointrevisi folders.
        // Any other value matches "0" except that the old-folder URL uses link_cadangan_40.
        if(sttverif.equalsIgnoreCase("0"))
        {
            // The date folder is the first ten characters of tglentri with the dashes removed, so
            // "YYYY-MM-DD hh:mm" becomes "YYYYMMDD".
            String asubstring=extras.getString("tglentri").substring(0,10);
            String asubdua=asubstring.replace("-","");
            URLAWSNEW=getString(R.string.link_gambar_READ)+"img/dokumen/"+FOLDERNYA+"/"+foto;
            URLAWSdpoint=getString(R.string.link_gambar_READ)+"img/dokumen/droppoint/"+asubdua+"/"+foto;
            URL85dpoint=getString(R.string.link_cadangan_10) + "files/img/dokumen/droppoint/"+asubdua+"/"+foto;
            URL45dpoint=getString(R.string.link_cadangan_20) + "files/img/dokumen/droppoint/"+asubdua+"/"+foto;
            URL119dpoint=getString(R.string.link_cadangan_30) + "astrid/files/img/dokumen/droppoint/"+asubdua+"/"+foto;
        }
        else if(sttverif.equalsIgnoreCase("1"))
        {
            String asubstring=extras.getString("tglentri").substring(0,10);
            String asubdua=asubstring.replace("-","");
            URLAWSNEW=getString(R.string.link_gambar_READ)+"img/dokumen/"+FOLDERNYA+"/"+foto;
            URLAWSdpoint=getString(R.string.link_gambar_READ)+"img/dokumen/droppoint/"+asubdua+"/"+foto;
            URL85dpoint=getString(R.string.link_cadangan_10) + "files/img/dokumen/droppoint/"+asubdua+"/"+foto;
            URL45dpoint=getString(R.string.link_cadangan_20) + "files/img/dokumen/droppoint/"+asubdua+"/"+foto;
            URL119dpoint=getString(R.string.link_cadangan_30) + "astrid.jpl/files/img/dokumen/droppoint/"+asubdua+"/"+foto;
        } else  if(sttverif.equalsIgnoreCase("2"))
        {
            // Revised photos are filed under the verification date rather than the entry date.
            String asubstring=extras.getString("tglverifikasi").substring(0,10);
            String asubdua=asubstring.replace("-","");
            URLAWSNEW=getString(R.string.link_gambar_READ)+"img/dokumen/"+FOLDERNYA+"/droppointrevisi/"+foto;
            URLAWSdpoint=getString(R.string.link_cadangan_40) + "files/img/dokumen/droppointrevisi/"+asubdua+"/"+foto;
            URL85dpoint=getString(R.string.link_cadangan_10) + "files/img/dokumen/droppointrevisi/"+asubdua+"/"+foto;
            URL45dpoint=getString(R.string.link_cadangan_20) + "astrid/files/img/dokumen/droppointrevisi/"+asubdua+"/"+foto;
            URL119dpoint=getString(R.string.link_cadangan_30) + "astrid/files/img/dokumen/droppointrevisi/"+asubdua+"/"+foto;

        }
        else {
            String asubstring=extras.getString("tglentri").substring(0,10);
            String asubdua=asubstring.replace("-","");
            URLAWSNEW=getString(R.string.link_gambar_READ)+"img/dokumen/"+FOLDERNYA+"/"+foto;
            URLAWSdpoint=getString(R.string.link_cadangan_40) + "files/img/dokumen/droppoint/"+asubdua+"/"+foto;
            URL85dpoint=getString(R.string.link_cadangan_10) + "files/img/dokumen/droppoint/"+asubdua+"/"+foto;
            URL45dpoint=getString(R.string.link_cadangan_20) + "files/img/dokumen/droppoint/"+asubdua+"/"+foto;
            URL119dpoint=getString(R.string.link_cadangan_30) + "astrid/files/img/dokumen/droppoint/"+asubdua+"/"+foto;
        }
        // Try each image server in turn until one of them delivers the photo
        Picasso
                .get()
                .load(URLAWSNEW)
                .fit()
                .centerInside()
                .networkPolicy(NetworkPolicy.NO_CACHE)
                .into(viewfoto,  new Callback() {
                    // Each success follows the same steps: close the dialog, label which server
                    // answered, and record that URL as the web view link. The order tried is
                    // URLAWSNEW, URL85dpoint, URL119dpoint, then URLAWSdpoint. NO_CACHE makes each
                    // attempt skip the disk cache, so a changed photo is not served stale.
                    @Override
                    public void onSuccess() {
                        pDialog.dismiss();
                        txtinfosvr.setText("Load From svr : AWS NEW FOLDER");
                        AppController appweb = (AppController) getApplication();
                        appweb.Linkwebview=URLAWSNEW;
                    }

                    @Override
                    public void onError(Exception e) {

                        // Each failure starts the next request into the same ImageView, so only
                        // one load runs at a time.
                        Picasso
                                .get()
                                .load(URL85dpoint)
                                .fit()
                                .centerInside()
                                .networkPolicy(NetworkPolicy.NO_CACHE)
                                .into(viewfoto,  new Callback() {
                                    @Override
                                    public void onSuccess() {
                                        pDialog.dismiss();
                                        txtinfosvr.setText("Load From svr : 85 [200]");
                                        AppController appweb = (AppController) getApplication();
                                        appweb.Linkwebview=URL85dpoint;
                                    }

                                    @Override
                                    public void onError(Exception e) {

                                        Picasso
                                                .get()
                                                .load(URL119dpoint)
                                                .fit()
                                                .centerInside()
                                                .networkPolicy(NetworkPolicy.NO_CACHE)
                                                .into(viewfoto,  new Callback() {
                                                    @Override
                                                    public void onSuccess() {
                                                        pDialog.dismiss();
                                                        txtinfosvr.setText("Load From svr : 119 [200]");
                                                        AppController appweb = (AppController) getApplication();
                                                        appweb.Linkwebview=URL119dpoint;
                                                    }

                                                    @Override
                                                    public void onError(Exception e) {

                                                        Picasso
                                                                .get()
                                                                .load(URLAWSdpoint)
                                                                .fit()
                                                                .centerInside()
                                                                .networkPolicy(NetworkPolicy.NO_CACHE)
                                                                .into(viewfoto,  new Callback() {
                                                                    @Override
                                                                    public void onSuccess() {
                                                                        pDialog.dismiss();
                                                                        txtinfosvr.setText("Load From svr : AWS FOLDER OLD");
                                                                        AppController appweb = (AppController) getApplication();
                                                                        appweb.Linkwebview=URLAWSdpoint;
                                                                    }

                                                                    // This is the end of the chain, so only the label
                                                                    // and the link change here.
                                                                    @Override
                                                                    public void onError(Exception e) {

                                                                        txtinfosvr.setText("Gambar tidak ditemukan");
                                                                        AppController appweb = (AppController) getApplication();
                                                                        appweb.Linkwebview=URLAWSNEW;
                                                                    }
                                                                });
                                                    }
                                                });
                                    }
                                });
                    }
                });
        // The drawing cache is turned off while the photo loads and rebuilt 1500 ms later, so a
        // rotate press then snapshots what is on screen. The delay is fixed and does not wait for
        // the load callbacks.
        viewfoto.setDrawingCacheEnabled(false);
        Handler handlerz = new Handler();
        handlerz.postDelayed(new Runnable() {
            public void run() {

                viewfoto.setDrawingCacheEnabled(true);
                viewfoto.buildDrawingCache();
            }
        }, 1500);
        // Accepting asks for confirmation, then sets code "1" and posts at once with an empty
        // image field.
        btnterima.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                new IonAlert(DetailVerifikasiDpoint.this, IonAlert.WARNING_TYPE)
                        .setTitleText("KONFIRMASI")
                        .setContentText("Apakah anda akan membuat Status diterima / Valid dengan Nomor Dokumen: " + txtnobast.getText().toString())
                        .setConfirmText("OK")
                        .setCancelText("Batal")

                        .setConfirmClickListener(new IonAlert.ClickListener() {
                            @Override
                            public void onClick(IonAlert sDialog) {
                                sDialog.dismissWithAnimation();
                                KODEEKSEKUSI="1";
                                geteksekusi();

                            }
                        })
                        .setCancelClickListener(new IonAlert.ClickListener() {
                            @Override
                            public void onClick(IonAlert sDialog) {
                                sDialog.dismissWithAnimation();
                            }
                        })
                        .show();
            }
        });

        // Replacing only opens the picker after confirmation. The upload waits for
        // onActivityResult. If the picker is cancelled, KODEEKSEKUSI stays "2" but nothing is
        // sent.
        btntolak.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                new IonAlert(DetailVerifikasiDpoint.this, IonAlert.WARNING_TYPE)
                        .setTitleText("KONFIRMASI")
                        .setContentText("Apakah anda yakin akan mengganti Foto pada penerimaan penyerahan Nomor Dokumen: " + txtnobast.getText().toString())
                        .setConfirmText("OK")
                        .setCancelText("Batal")

                        .setConfirmClickListener(new IonAlert.ClickListener() {
                            @Override
                            public void onClick(IonAlert sDialog) {
                                sDialog.dismissWithAnimation();
                                KODEEKSEKUSI="2";
                                try {

                                    Intent i = new Intent();
                                    i.setType("image/*");
                                    i.setAction(Intent.ACTION_GET_CONTENT);
                                    startActivityForResult(
                                            Intent.createChooser(i, "Select Picture"),
                                            GALLERY_REQUEST_CODE);
                                } catch (Exception e) {
                                    // Any failure to start the picker, such as no app handling
                                    // ACTION_GET_CONTENT, is shown as a toast.
                                    Toast.makeText(DetailVerifikasiDpoint.this, "" + e, Toast.LENGTH_SHORT).show();
                                }
                            }
                        })
                        .setCancelClickListener(new IonAlert.ClickListener() {
                            @Override
                            public void onClick(IonAlert sDialog) {
                                sDialog.dismissWithAnimation();
                            }
                        })
                        .show();
            }
        });
    }

    /**
     * Only a picker result with RESULT_OK is handled. The picked image is loaded, shrunk to fit
     * 1280x720, shown in place of the old photo, and then uploaded with KODEEKSEKUSI already set
     * to "2". If reading fails, a toast appears and nothing is sent.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case GALLERY_REQUEST_CODE:
                if (resultCode == RESULT_OK) {
                    Uri pickedImage = data.getData();
                    try {
                        bitmapgallery  = MediaStore.Images.Media.getBitmap(getContentResolver(), pickedImage);
                        bitmapgallery=resize(bitmapgallery,1280,720);
                        viewfoto.setImageBitmap(bitmapgallery);

                        geteksekusi();

                    } catch (IOException e) {
                        e.printStackTrace();
                        Toast.makeText(DetailVerifikasiDpoint.this, "" + e, Toast.LENGTH_SHORT).show();
                    }

                }

                break;
        }
    }

    /**
     * Scales the image to fit inside maxWidth by maxHeight while keeping its aspect ratio.
     * Whichever side limits the fit is set to its bound, and the other side is derived from the
     * ratio. Non-positive bounds, or any exception during scaling, return the input unchanged.
     */
    private static Bitmap resize(Bitmap image, int maxWidth, int maxHeight) {
        if (maxHeight > 0 && maxWidth > 0) {
            try {
                int width = image.getWidth();
                int height = image.getHeight();
                float ratioBitmap = (float) width / (float) height;
                float ratioMax = (float) maxWidth / (float) maxHeight;

                int finalWidth = maxWidth;
                int finalHeight = maxHeight;
                // 4000x3000 has ratio 1.333, which is below 1.777, so the width becomes 720*1.333
                // = 960 and the result is 960x720. 2000x500 has ratio 4, so the height becomes
                // 1280/4 = 320 and the result is 1280x320. Smaller images are scaled up the same
                // way, so 640x360 becomes 1280x720.
                if (ratioMax > ratioBitmap) {
                    finalWidth = (int) ((float)maxHeight * ratioBitmap);
                } else {
                    finalHeight = (int) ((float)maxWidth / ratioBitmap);
                }
                image = Bitmap.createScaledBitmap(image, finalWidth, finalHeight, true);
                return image;
            } catch (Exception e) {
                return image;
            }
        } else {
            return image;
        }
    }


    /**
     * Posts the decision to the server script and reports the reply. A new non-cancelable dialog
     * replaces the pDialog field on each call. With code "2", bitmapgallery must already be set.
     */
    private void geteksekusi() {
        JSON_URL=getString(R.string.link_aplikasi)+"eksekusiverifikasidpoint.php";

        pDialog = new ProgressDialog(DetailVerifikasiDpoint.this);
        pDialog.setCancelable(false);
        pDialog.setMessage("Mohon tunggu proses menampilkan data...");
        pDialog.show();

        // For any code other than "1" or "2", ConvertImage keeps whatever value it last had.
        if(KODEEKSEKUSI.equalsIgnoreCase("2"))
        {
            ByteArrayOutputStream byteArrayOutputStreamObject;
            byteArrayOutputStreamObject = new ByteArrayOutputStream();
            // Encode the picked image as PNG and then as Base64 for upload
            bitmapgallery.compress(Bitmap.CompressFormat.PNG, 100, byteArrayOutputStreamObject);

            byte[] byteArrayVar = byteArrayOutputStreamObject.toByteArray();
             ConvertImage = Base64.encodeToString(byteArrayVar, Base64.DEFAULT);
        }
        else if(KODEEKSEKUSI.equalsIgnoreCase("1"))
        {
            ConvertImage="";
        }

        StringRequest stringRequest = new StringRequest(Request.Method.POST, JSON_URL,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {

                        pDialog.dismiss();

                        // The three exact success replies, matched ignoring case, show a positive
                        // message. Any other text from the server is shown as a warning.
                        if(response.equalsIgnoreCase("Sukses Tolak Dokumen"))
                        {
                            Pesanapp pesan=new Pesanapp();
                            pesan.Mpositive("Sukses","Deskripsi: "+response,DetailVerifikasiDpoint.this);
                        }
                        else  if(response.equalsIgnoreCase("Sukses Update Dokumen"))
                        {
                            Pesanapp pesan=new Pesanapp();
                            pesan.Mpositive("Sukses","Deskripsi: "+response,DetailVerifikasiDpoint.this);

                        }
                        else  if(response.equalsIgnoreCase("Sukses Update FOTO"))
                        {
                            Pesanapp pesan=new Pesanapp();
                            pesan.Mpositive("Sukses","Deskripsi: "+response,DetailVerifikasiDpoint.this);

                        }
                        else {
                            Pesanapp pesan=new Pesanapp();
                            pesan.Mwarning("Perhatian","Deskripsi: "+response,DetailVerifikasiDpoint.this);
                        }

                        // The accept button is hidden after every server reply, including
                        // warnings. It is left visible only on a network error, so the user can
                        // retry.
                        btnterima.setVisibility(View.GONE);
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {

                        // On a network error, a fixed time-out message is stored on the
                        // application object and shown along with the error. A two-second alarm
                        // tone plays, and the generator is released once the tone's duration has
                        // passed.
                        AppController application = (AppController) DetailVerifikasiDpoint.this.getApplication();
                        application.Pesan="TIME OUT [ Silahkan dicoba kembali ]";
                        Pesanapp pesan=new Pesanapp();
                        pesan.Mwarning("Error","Deskripsi: "+application.Pesan+" "+error,DetailVerifikasiDpoint.this);
                        final ToneGenerator toneGen = new ToneGenerator(AudioManager.STREAM_ALARM, ToneGenerator.MAX_VOLUME);
                        toneGen.startTone(ToneGenerator.TONE_CDMA_EMERGENCY_RINGBACK, 2000);
                        new Handler().postDelayed(toneGen::release, 2000);

                        pDialog.dismiss();
                    }
                }) {
            @Override
            protected Map<String, String> getParams() {
                Map<String, String> params = new HashMap<>();


                params.put("gambarbase64", ConvertImage);
                params.put("userid", USERID);
                params.put("idkantor", IDKANTOR);
                params.put("nospm", txtnospm.getText().toString());
                params.put("nodtt", txtnodtt.getText().toString());
                params.put("nobast", txtnobast.getText().toString());
                params.put("filefoto", FILEFOTO);
                params.put("eksekusi", KODEEKSEKUSI);
                params.put("tgldoc", TGLDOC);
                params.put("foldernya",FOLDERftp);

                return params;
            }

        };
        // One request queue is created and reused for every call.
        if (requestQueue == null) requestQueue = Volley.newRequestQueue(DetailVerifikasiDpoint.this);
        // The first attempt may wait 160000 ms. With one retry and a backoff of 1.0, the retry's
        // timeout doubles to 320000 ms, so the error listener may fire only after about eight
        // minutes, and the POST may reach the server twice.
        stringRequest.setRetryPolicy(new DefaultRetryPolicy(160000, 1, 1.0f));
        requestQueue.add(stringRequest);

    }
    /**
     * Rotates about the origin and lets createBitmap size the output to the rotated bounds. The
     * true flag smooths the result with filtering. The source is not changed.
     */
    public static Bitmap rotateImage(Bitmap source, float angle)
    {
        Matrix matrix = new Matrix();
        matrix.postRotate(angle);
        return Bitmap.createBitmap(source, 0, 0, source.getWidth(), source.getHeight(), matrix, true);
    }


    @Override
    protected void onDestroy() {
        // Stopping the queue halts its dispatchers when the screen is destroyed. The null check
        // covers screens where nothing was ever posted.
        if (requestQueue != null) requestQueue.stop();
        super.onDestroy();
    }

    @Override
    public boolean onSupportNavigateUp() {
        // Returning true consumes the up action, and lanjut does nothing, so the screen stays
        // open.
        lanjut();
        return true;
    }
    @Override
    public void onBackPressed() {
        lanjut();
        return;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event)
    {
        if (keyCode == KeyEvent.KEYCODE_BACK)
        {



            // super still handles the key, and the platform's back handling leads to
            // onBackPressed, which is also overridden to call lanjut.
            lanjut();


        }
        return super.onKeyDown(keyCode, event);
    }


    /**
     * The body is empty, so every back path that calls it leaves the activity in place.
     */
    public void lanjut() {
    }
    /**
     * Only btnback reaches this, after setting the shared sttverifikasi flag.
     */
    public void lanjut2() {
        finish();
    }



}
