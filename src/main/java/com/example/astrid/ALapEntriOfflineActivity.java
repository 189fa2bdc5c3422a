/*
 * Lists offline delivery entries stored on the device and sends a chosen entry to the server
 * through a fixed chain of steps. When a row is tapped and confirmed, its fields are copied into
 * activity fields. getkpmjwt then looks the recipient up and stores region parts and the returned
 * number in the "LoginPrefs" preferences. After that, simpangambar, simpangambarktp and
 * simpantransaksijwt run in turn, and each one starts only when the step before it reports
 * "sukses". The steps pass data through activity fields and those preferences rather than
 * parameters, so each depends on values an earlier step set. Entries reach the list through a
 * ViewModel's LiveData; a swipe deletes an entry, and a returned result inserts or updates one.
 */
package com.example.astrid;

import android.annotation.SuppressLint;
import android.app.ProgressDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.media.ToneGenerator;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Base64;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.activity.EdgeToEdge;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.floatingactionbutton.ExtendedFloatingActionButton;

import id.ionbit.ionalert.IonAlert;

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
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.CertificatePinner;
import okhttp3.OkHttpClient;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

public class ALapEntriOfflineActivity extends AppCompatActivity {
    /**
     * Holds values copied from the tapped entry (NOKPMDB, NAMAPENERIMA, the replacement fields,
     * coordinates, job) or filled in from the lookup answer (NODTTDB, BERAT, BERATAWAL, BERATSISA,
     * JUMLAHUANG), all read later by simpantransaksijwt. Because they are activity fields, a
     * second send started while one is still running writes into the same fields.
     */
    String NOKPMDB;
    String NODTTDB;
    String NAMAPENERIMA;
    String STATUSENTRI;
    String ALAMATPENGGANTI;
    String ALASANPENGGANTI;
    String NIKPENGGANTI;
    /**
     * This request code goes with every startActivityForResult call in this class, and
     * onActivityResult matches it to insert a new entry.
     */
    private static final int ADD_ENTRY_REQUEST = 1;
    /**
     * onActivityResult matches this code to update an existing entry by id; no launch in this
     * class passes it.
     */
    private static final int EDIT_ENTRY_REQUEST = 2;
    /**
     * Gives access to the stored entries: getAllEntries feeds the list, and insert, update and
     * delete change rows.
     */
    private ViewModal viewmodal;
    int IDDB;
    String LATITUDEDB;
    String LONGITUDEDB;
    String PEKERJAAN;
    SharedPreferences sharedPreferences;
    SharedPreferences.Editor editor;
    private RecyclerView listview;
    ImageView btnback;
    /**
     * Holds the toggle state for the button panel: "2" means hidden and "1" means shown. btnhide's
     * listener flips between them and changes the label to match.
     */
    String statusbutton = "2";
    String IDKANTOR;
    AModelOffline model;
    /**
     * Serves as the first-pair flag for bufferedWriterDataFN, which sets it back to true on every
     * call so that no "&" goes before the first pair.
     */
    boolean check = true;
    String ImageFileName;
    String ImageUploadPathOnSever;
    /**
     * Form field names for the uploads: both photo requests send the file name under "image_name"
     * and the Base64 image text under "image_path".
     */
    String ImageNameFieldOnServer = "image_name";
    String ImagePathFieldOnServer = "image_path";
    String ImageUploadPathOnSeverktp;
    String ImageFileNamektp;
    String ImageNameFieldOnServerktp = "image_name";
    String ImagePathFieldOnServerktp = "image_path";
    /**
     * Base64 text of the entry's photo, copied on confirm and posted unchanged by simpangambar.
     * BASE64PHOTOKTP plays the same role for the identity-card photo in simpangambarktp.
     */
    private  String BASE64PHOTO;
    String BERAT;
    String BERATSISA;
    String JUMLAHUANG;
    String NAMAFILEFOTODB;
    String NAMAFILEFOTOKTPDB;
    String BERATAWAL;
    /**
     * Filled from the lookup answer: sisa takes the remaining allocation and hargajenis the price,
     * each parsed as a whole number first.
     */
    double sisa = 0, totalsisa = 0;
    double hargajenis = 0, jumlah = 0;
    String TAHAPPBP = "";
    String PROPPBP = "";
    String KABPBP = "";
    String KECPBP = "";
    String KELPBP = "";
    private  String BASE64PHOTOKTP;
    String NIK ;
    CountDownTimer timer;
    /**
     * Holds the number sent to the lookup. simpangambar, simpangambarktp and simpantransaksijwt
     * later replace it with the "nokpm" value the lookup stored in preferences.
     */
    String NOKPM = "";
    /**
     * Set to "1" after a successful send; on the timer's next tick, at most about a second later,
     * it goes back to "0".
     */
    String STATUSHAPUS="0";
    String RT;
    String RW;
    /**
     * One adapter serves the whole activity. The swipe and click handlers read entries from it by
     * position, and setting it on the list again makes every row rebind.
     */
    final  AAdapterOffline adapter = new AAdapterOffline() ;
    /**
     * Sets up the screen: hides the action panel, checks the stored login, and attaches the entry
     * list with its LiveData feed, swipe-to-delete and tap-to-send. It then starts the repeating
     * timer.
     */
    @SuppressLint("SetTextI18n")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EdgeToEdge.enable(this);
        setContentView(R.layout.activity_alapentri_offline);
        btnback  = (ImageView) this.findViewById(R.id.btnback);
        listview = this.findViewById(R.id.Listview);
        ExtendedFloatingActionButton btnserahpbp = this.findViewById(R.id.btnserahpbp);
        ExtendedFloatingActionButton btnperwakilan = this.findViewById(R.id.btnperwakilan);
        ExtendedFloatingActionButton btnperwakilankhusus = this.findViewById(R.id.btnperwakilankhusus);
        ExtendedFloatingActionButton btnpengganti = this.findViewById(R.id.btnpengganti);
        ExtendedFloatingActionButton btnkeluar = this.findViewById(R.id.btnkeluar);
        ExtendedFloatingActionButton btnhide = this.findViewById(R.id.btnhide);
        RelativeLayout areabutton = this.findViewById(R.id.areabutton);
        TextView txtdatauser = this.findViewById(R.id.txtdatauser);
        // Both upload endpoints share the base from R.string.link_gambar_TR; the photo and the
        // identity-card photo go to different scripts.
        ImageUploadPathOnSever = getString(R.string.link_gambar_TR)+"simpangambarpbp.php";
        ImageUploadPathOnSeverktp = getString(R.string.link_gambar_TR)+"simpangambarpbpktp.php";
        // The panel starts hidden to match statusbutton "2" and the "S H O W" label. Changing one
        // of these defaults without the others puts the toggle out of step.
        areabutton.setVisibility(View.GONE);
        btnserahpbp.setVisibility(View.GONE);
        btnpengganti.setVisibility(View.GONE);
        btnperwakilan.setVisibility(View.GONE);
        btnperwakilankhusus.setVisibility(View.GONE);
        btnkeluar.setVisibility(View.GONE);
        btnhide.setText("S H O W");
        btnperwakilankhusus.setVisibility(View.GONE);
        this.sharedPreferences = this.getSharedPreferences("LoginPrefs",MODE_PRIVATE);
        this.editor = this.sharedPreferences.edit();
        String userid = this.sharedPreferences.getString("userid","");
        String offbolean = this.sharedPreferences.getString("sttofline","");
        // A stored "sttofline" of "1" hides the toggle, so the entry buttons cannot be reached.
        // Any other value, including a missing key, shows it.
        if(offbolean.equalsIgnoreCase("1")){
            btnhide.setVisibility(View.GONE);
        }
        else{ btnhide.setVisibility(View.VISIBLE);}

          // A missing userid means there was no earlier online login: the toggle is hidden and an
          // error is shown, but the list below still loads. Otherwise the header reads "userid |
          // namakantor | idkantor" from the same preferences.
          if (TextUtils.isEmpty(userid)){
                btnhide.setVisibility(View.GONE);
                new Pesanapp().Merror( "Error: Data Inisialiasi tidak Ada", "Untuk Menggunakan Fasilitas Transaksi Offline diharuskan pernah Login Online sebelumnya", this);
            }
            else{
                String DATAKANTOR = this.sharedPreferences.getString("userid","")+" | "+this.sharedPreferences.getString("namakantor","")+" | "+this.sharedPreferences.getString("idkantor","");
                txtdatauser.setText(DATAKANTOR);
            }

        btnhide.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only "1" and "2" are handled; with any other value a tap changes nothing.
                if(statusbutton.equalsIgnoreCase("1")) {
                    statusbutton = "2";
                    btnserahpbp.setVisibility(View.GONE);
                    btnpengganti.setVisibility(View.GONE);
                    btnperwakilan.setVisibility(View.GONE);
                    btnperwakilankhusus.setVisibility(View.GONE);
                    btnkeluar.setVisibility(View.GONE);
                    areabutton.setVisibility(View.GONE);
                    btnhide.setText("S H O W");
                }else if(statusbutton.equalsIgnoreCase("2")) {
                    statusbutton = "1";
                    btnserahpbp.setVisibility(View.VISIBLE);
                    btnpengganti.setVisibility(View.VISIBLE);
                    btnperwakilan.setVisibility(View.VISIBLE);
                    btnperwakilankhusus.setVisibility(View.VISIBLE);
                    btnkeluar.setVisibility(View.VISIBLE);
                    areabutton.setVisibility(View.VISIBLE);
                    btnhide.setText("H I D E");
                }
            }
        });
        btnserahpbp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
               // Each entry screen starts with ADD_ENTRY_REQUEST, and this activity then finishes,
               // so it leaves the back stack.
               Intent intent = new Intent(ALapEntriOfflineActivity.this, EntriPbpOffline.class);
                startActivityForResult(intent, ADD_ENTRY_REQUEST);
                finish();
            }
        });
        btnpengganti.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent1 = new Intent(ALapEntriOfflineActivity.this, EntriOfflinePbpPenggantiActivity.class);
                startActivityForResult(intent1, ADD_ENTRY_REQUEST);
               finish();
            }
        });
        btnperwakilan.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent2 = new Intent(ALapEntriOfflineActivity.this, EntriOfflinePerwakilanActivity.class);
                startActivityForResult(intent2, ADD_ENTRY_REQUEST);
               finish();
            }
        });
            btnperwakilankhusus.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent2 = new Intent(ALapEntriOfflineActivity.this, EntriOfflinePerwakilankhususMainActivity.class);
                    startActivityForResult(intent2, ADD_ENTRY_REQUEST);
                    finish();
                }
            });
        btnback.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Back and Keluar both open MainActivity the same way and close this screen.
                Intent intent1 = new Intent(ALapEntriOfflineActivity.this, MainActivity.class);
                startActivityForResult(intent1, ADD_ENTRY_REQUEST);
                finish();
            }
        });
        btnkeluar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent1 = new Intent(ALapEntriOfflineActivity.this, MainActivity.class);
                startActivityForResult(intent1, ADD_ENTRY_REQUEST);
                finish();
            }
        });

        // setHasFixedSize tells RecyclerView that item changes do not change the list's own size,
        // so it can skip relaying out the list itself.
        listview.setLayoutManager(new LinearLayoutManager(this));
        listview.setHasFixedSize(true);

        try {
            listview.setAdapter(adapter);
        }
        catch (Exception e) {
            Pesanapp pesan = new Pesanapp();
            pesan.Mpositive("Error", "" + e, this);
        }
        // The observer resubmits the whole list on every change to the stored entries, so inserts,
        // updates and deletes made through viewmodal appear without a manual refresh.
        viewmodal = ViewModelProviders.of(this).get(ViewModal.class);
        viewmodal.getAllEntries().observe(this, new Observer<List<AModelOffline>>() {
            @Override
            public void onChanged(List<AModelOffline> models) {
                adapter.submitList(models);
            }
        });
        // Dragging is switched off (0), and a swipe in either direction opens the delete prompt.
        // onMove returns false, so rows never reorder.
        new ItemTouchHelper(new ItemTouchHelper.SimpleCallback(0, ItemTouchHelper.LEFT|ItemTouchHelper.RIGHT) {
            @Override
            public boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, RecyclerView.ViewHolder target) {
                return false;
            }

            @Override
            public void onSwiped(RecyclerView.ViewHolder viewHolder, int direction) {
                // The entry is looked up again by adapter position in the message and in the OK
                // handler. The position must therefore still point to the swiped row when the
                // button is tapped.
                new IonAlert(ALapEntriOfflineActivity.this, IonAlert.WARNING_TYPE)
                        .setTitleText("Konfirmasi Hapus")
                        .setContentText("Apakah Anda akan Hapus data No.PBP "+adapter.getEntryAt(viewHolder.getAdapterPosition()).getNopbp()+" Nama "+adapter.getEntryAt(viewHolder.getAdapterPosition()).getNamapenerima())
                        .setConfirmText("OK")
                        .setCancelText("Batal")
                        .setConfirmClickListener(new IonAlert.ClickListener() {
                            @Override
                            public void onClick(IonAlert sDialog) {
                                // Deletes through the ViewModel, after which the LiveData observer
                                // submits the shorter list. Setting the adapter again rebinds the
                                // rows, which clears the swiped row's offset.
                                viewmodal.delete(adapter.getEntryAt(viewHolder.getAdapterPosition()));
                                listview.setAdapter(adapter);
                                sDialog.dismissWithAnimation();
                            }
                        })
                        .setCancelClickListener(new IonAlert.ClickListener() {
                            @Override
                            public void onClick(IonAlert sDialog) {
                                // Setting the adapter again draws the swiped row back in place;
                                // without this the entry is kept but its row stays swiped out of
                                // view.
                                listview.setAdapter(adapter);
                                sDialog.dismissWithAnimation();

                            }
                        })
                        .show();
            }
        }).attachToRecyclerView(listview);
        adapter.setOnItemClickListener(new AAdapterOffline.OnItemClickListener() {
            @Override
            public void onItemClick(AModelOffline model) {
                // Asks before sending; nothing changes unless OK is tapped.
                new IonAlert(ALapEntriOfflineActivity.this, IonAlert.WARNING_TYPE)
                        .setTitleText("Konfirmasi Kirim Data")
                        .setContentText("Apakah Anda akan Mengirim  data No.PBP "+model.getNopbp()+" Nama "+model.getNamapenerima()+" ?")
                        .setConfirmText("OK")
                        .setCancelText("Batal")
                        .setConfirmClickListener(new IonAlert.ClickListener() {
                            @Override
                            public void onClick(IonAlert sDialog) {
                                sDialog.dismissWithAnimation();
                                // NOKPM, the photos and RT/RW must be set before getkpmjwt, which
                                // builds its request from NOKPM at once. The fields assigned after
                                // the call are still in place in time: the network answer reaches
                                // the UI thread through runOnUiThread, so it waits until this
                                // handler returns.
                                NOKPM = model.getNopbp().toString();
                                 BASE64PHOTO = model.getPhoto().toString();;
                                 BASE64PHOTOKTP = model.getPhotoktp().toString();;
                                 RW = model.getRw();
                                 RT =  model.getRt();
                                getkpmjwt();
                                // Builds the file names from the tapped number: "123" gives
                                // "123.jpg" and "123_ktp.jpg". The upload steps build their names
                                // the same way, but from the stored "nokpm".
                                NAMAFILEFOTODB = NOKPM + ".jpg";
                                NAMAFILEFOTOKTPDB = NOKPM + "_ktp.jpg";
                                NOKPMDB =model.getNopbp().toString();
                                IDDB  =model.getId();
                                NAMAPENERIMA = model.getNamapenerima().toString();
                                NIKPENGGANTI = model.getNikpengganti();
                                ALAMATPENGGANTI = model.getAlamatpengganti();
                                ALASANPENGGANTI = model.getAlasanpengganti();
                                STATUSENTRI = model.getStatusentri();
                                LATITUDEDB = model.getLatitude().toString();
                                LONGITUDEDB = model.getLongitude().toString();
                                // Takes the office id from the login preferences, not from the
                                // entry.
                                IDKANTOR = sharedPreferences.getString("idkantor","");
                                PEKERJAAN = model.getPekerjaan().toString();
                            }
                        })
                        .setCancelClickListener(new IonAlert.ClickListener() {
                            @Override
                            public void onClick(IonAlert sDialog) {
                                listview.setAdapter(adapter);
                                sDialog.dismissWithAnimation();
                            }
                        })
                        .show();

            }
        });
        // Ticks every 1000 ms over 319,500,000 ms (319,500 s, about 88.75 hours) and restarts when
        // it finishes, so it keeps running while the activity lives. Its only work is to clear
        // STATUSHAPUS on the next tick after it turns "1".
        timer = new CountDownTimer(319500000, 1000) {
            public void onTick(long millisUntilFinished) {
             if(STATUSHAPUS.equalsIgnoreCase("1")){
                 STATUSHAPUS="0";
             }
            }

            public void onFinish() {
                timer.start(); // Start the timer again
            }
        };
        timer.start(); // Start the timer initially

    }
    @Override
    protected void onDestroy() {
        // Stops the self-restarting timer along with the activity.
        if (timer != null) timer.cancel();
        super.onDestroy();
    }
    /**
     * Turns an entry screen's result into a stored entry: ADD_ENTRY_REQUEST inserts a new one, and
     * EDIT_ENTRY_REQUEST updates the one with the returned id. Any other pairing, including a
     * cancelled screen, only shows the "Gagal Update" toast.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super .onActivityResult(requestCode,resultCode,data);
        if(requestCode == ADD_ENTRY_REQUEST && resultCode ==RESULT_OK){
            Calendar calenda = Calendar.getInstance();
            // "yyy" prints the full year, and "hh" with "a" gives a 12-hour clock with an AM/PM
            // marker, so 14:05:09 prints as "02-05-09 PM". The timestamp is taken when the result
            // arrives.
            SimpleDateFormat SIMPLEDATEFORMAT = new SimpleDateFormat("yyy-MM-dd hh-mm-ss a");
             String tanggal = SIMPLEDATEFORMAT.format(calenda.getTime());
            // Each value comes from a string extra of the result Intent. A missing extra comes
            // back as null and goes into the entry as null.
            String nodtt = data.getStringExtra("com.gtappdevelopers.gfgroomdatabase.EXTRA_NODTT");
            String nopbp = data.getStringExtra("com.gtappdevelopers.gfgroomdatabase.EXTRA_NOPBP");
            String namapenerima = data.getStringExtra("com.gtappdevelopers.gfgroomdatabase.EXTRA_NAMAPENERIMA");
            String nikpengganti = data.getStringExtra("com.gtappdevelopers.gfgroomdatabase.EXTRA_NIKPENGGANTI");
            String alamatpengganti = data.getStringExtra("com.gtappdevelopers.gfgroomdatabase.EXTRA_ALAMATPENGGANTI");
            String alasanpengganti = data.getStringExtra("com.gtappdevelopers.gfgroomdatabase.EXTRA_ALASANPENGGANTI");
            String statusentri = data.getStringExtra("com.gtappdevelopers.gfgroomdatabase.EXTRA_STATUSENTRI");
            String photo = data.getStringExtra("com.gtappdevelopers.gfgroomdatabase.EXTRA_PHOTO");
            String photoktp = data.getStringExtra("com.gtappdevelopers.gfgroomdatabase.EXTRA_PHOTOKTP");
            String latitude = data.getStringExtra("com.gtappdevelopers.gfgroomdatabase.EXTRA_LATITUDE");
            String longitude = data.getStringExtra("com.gtappdevelopers.gfgroomdatabase.EXTRA_LONGITUDE");
            String pekerjaan = data.getStringExtra("com.gtappdevelopers.gfgroomdatabase.EXTRA_PEKERJAAN");
            // RT and RW are not part of the result, so they are stored as "0"; getkpmjwt's confirm
            // handler later reads them back for the transaction.
            String rt = "0";
            String rw = "0";
            AModelOffline model = new AModelOffline(nodtt,nopbp,namapenerima,nikpengganti,alamatpengganti,alasanpengganti,statusentri,photo,photoktp,latitude,longitude,tanggal,pekerjaan,rt,rw);
             // Inserts through the ViewModel; the list then refreshes through the LiveData
             // observer.
             viewmodal.insert(model);
                Pesanapp pesan = new Pesanapp();
                pesan.Mpositive("Sukses","SUKSES SIMPAN DATA [MOD_LAPPPPP]",this);
        }
        else if (requestCode == EDIT_ENTRY_REQUEST&& resultCode == RESULT_OK){
            // -1 is the default when no id extra is present; in that case only a toast appears and
            // nothing is stored.
            int id = data.getIntExtra("com.gtappdevelopers.gfgroomdatabase.EXTRA_ID",-1);
            if (id==-1){
                Toast.makeText(this, "Course can't be updated", Toast.LENGTH_SHORT).show();
                return;
            }
            Calendar calenda = Calendar.getInstance();
            SimpleDateFormat SIMPLEDATEFORMAT = new SimpleDateFormat("yyy-MM-dd hh-mm-ss a");
            String tanggal = SIMPLEDATEFORMAT.format(calenda.getTime());
            String nodtt = data.getStringExtra("com.gtappdevelopers.gfgroomdatabase.EXTRA_NODTT");
            String nopbp = data.getStringExtra("com.gtappdevelopers.gfgroomdatabase.EXTRA_NOPBP");
            String namapenerima = data.getStringExtra("com.gtappdevelopers.gfgroomdatabase.EXTRA_NAMAPENERIMA");
            String nikpengganti = data.getStringExtra("com.gtappdevelopers.gfgroomdatabase.EXTRA_NIKPENGGANTI");
            String alamatpengganti = data.getStringExtra("com.gtappdevelopers.gfgroomdatabase.EXTRA_ALAMATPENGGANTI");
            String alasanpengganti = data.getStringExtra("com.gtappdevelopers.gfgroomdatabase.EXTRA_ALASANPENGGANTI");
            String statusentri = data.getStringExtra("com.gtappdevelopers.gfgroomdatabase.EXTRA_STATUSENTRI");
            String photo = data.getStringExtra("com.gtappdevelopers.gfgroomdatabase.EXTRA_PHOTO");
            String photoktp = data.getStringExtra("com.gtappdevelopers.gfgroomdatabase.EXTRA_PHOTOKTP");
            String latitude = data.getStringExtra("com.gtappdevelopers.gfgroomdatabase.EXTRA_LATITUDE");
            String longitude = data.getStringExtra("com.gtappdevelopers.gfgroomdatabase.EXTRA_LONGITUDE");
            String pekerjaan = data.getStringExtra("com.gtappdevelopers.gfgroomdatabase.EXTRA_PEKERJAAN");
            String rt = "0";
            String rw = "0";
            AModelOffline model = new AModelOffline(nodtt,nopbp,namapenerima,nikpengganti,alamatpengganti,alasanpengganti,statusentri,photo,photoktp,latitude,longitude,tanggal,pekerjaan,rt,rw);
            // Puts the returned id on a freshly built model before update. All the other fields,
            // the timestamp included, are new values from the result.
            model.setId(id);
            viewmodal.update(model);
            Pesanapp pesan = new Pesanapp();
            pesan.Mpositive("Sukses","UPDATE DATA",this);

        }
        else {
            Toast.makeText(this, "Gagal Update", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Runs the first step of a send. It asks the "querypbp" endpoint about NOKPM for the logged-in
     * user, and on "sukses" it stores the lookup data and starts simpangambar. The progress dialog
     * cannot be cancelled by the user; the failure and answer handlers below dismiss it.
     */
    private  void getkpmjwt(){
       
        ProgressDialog pDialog = new ProgressDialog(this, R.style.MyTheme);
        pDialog.setCancelable(false);
        pDialog.setProgressStyle(android.R.style.Widget_DeviceDefault_ProgressBar_Large);
        // requireNonNull throws at once if the dialog has no window; the transparent background
        // leaves only the spinner visible.
        Objects.requireNonNull(pDialog.getWindow()).setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        pDialog.show();

        JSONObject obja = new JSONObject();
        try {
            obja.put("nopbp",NOKPM);
            obja.put("userid",this.sharedPreferences.getString("userid",""));
        } catch (JSONException e) {
            Pesanapp pesan = new Pesanapp();
            pesan.Merror( "Error:", String.valueOf(e), this);
            MediaPlayer mp = MediaPlayer.create(this, R.raw.error);
            mp.setOnCompletionListener(MediaPlayer::release);
            mp.start();
        }
        // The request data travels Base64-encoded in the dthp query parameter
        String hasilnya = String.valueOf(obja);
        // Base64.DEFAULT wraps long output and ends with a newline, and its text can contain "+",
        // "/" and "=". Uri.encode percent-escapes all of these; a trailing newline, for example,
        // becomes "%0A".
        byte[] encodeValue = Base64.encode(hasilnya.getBytes(), Base64.DEFAULT);
        String mkey = new String (encodeValue);
        String URLNYA = getString(R.string.link_aplikasi)+"querypbp?dthp="+Uri.encode(mkey);

        // Pins connections to the named host to a single SHA-256 public-key hash. A server showing
        // any other key makes the call fail through onFailure.
        CertificatePinner certificatePinner = new CertificatePinner.Builder()
                .add("server.example", "sha256/C5+lpZ7tcVwmwQIMcRtPbsQtWLABXhQzejna0wHFr8M=")
                .build();
        // A new client is built for each call, with 60-second connect, write and read limits;
        // simpantransaksijwt builds its own with 80 seconds.
        OkHttpClient client = new OkHttpClient.Builder()
                .certificatePinner(certificatePinner)
                .connectTimeout(60, TimeUnit.SECONDS)
                .writeTimeout(60, TimeUnit.SECONDS)
                .readTimeout(60, TimeUnit.SECONDS)
                .build();
        // Sends the session token from the login preferences in a Bearer Authorization header.
        okhttp3.Request request = new okhttp3.Request.Builder()
                .url(URLNYA)
                .header("Authorization", "Bearer "+this.sharedPreferences.getString("token",""))
                .build();
        // enqueue runs the call off the UI thread, and both callbacks move back to it with
        // runOnUiThread before touching dialogs.
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(@NonNull Call call, @NonNull IOException e) {
                call.cancel();
                ALapEntriOfflineActivity.this.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        Pesanapp pesan = new Pesanapp();
                        pesan.Merror("Time Out:", "Time Out Koneksi ke server silahkan coba lagi"+ String.valueOf(e), ALapEntriOfflineActivity.this);
                        pDialog.dismiss();
                    }
                });
                call.cancel();
            }
            @Override
            public void onResponse(@NonNull Call call, @NonNull Response response) throws IOException {
                // If readBody returns null, the callback stops here with no change to the screen.
                // An empty string instead shows the time-out warning below.
                final String ResponAPI = HttpParse.readBody(call, response.body(), this);
                if (ResponAPI == null) return;
                ALapEntriOfflineActivity.this.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if(ResponAPI.isEmpty()){
                            pDialog.dismiss();
                            Pesanapp pesan = new Pesanapp();
                            pesan.Mwarning("Perhatian:", "Time Out Koneksi Ke Server :"+ResponAPI, ALapEntriOfflineActivity.this);
                        }
                        else {
                            JSONObject obj;
                            try {
                                // A valid answer holds a "data" object with "respon", "deskripsi"
                                // and "token". If any of the three is missing, the JSONException
                                // branch reads a top-level "message" instead. If that is missing
                                // too, an error dialog shows the body.
                                obj = new JSONObject(ResponAPI);
                                JSONObject jsonPost = obj.getJSONObject("data");
                                String respon = jsonPost.getString("respon");
                                String deskripsi = jsonPost.getString("deskripsi");
                                String token = jsonPost.getString("token");
                                // For an expired session, shows a warning, plays the error sound
                                // and opens MainActivity 3000 ms later; this screen is not
                                // finished.
                                if (respon.equals("Token Invalid/Expired")) {
                                    pDialog.dismiss();
                                    Pesanapp pesan = new Pesanapp();
                                    pesan.Mwarning("Session Expired ", deskripsi + " Silahkan Login Ulang", ALapEntriOfflineActivity.this);
                                    MediaPlayer mp = MediaPlayer.create(ALapEntriOfflineActivity.this, R.raw.error);
                                    mp.setOnCompletionListener(MediaPlayer::release);
                                    mp.start();
                                    Handler handler = new Handler();
                                    handler.postDelayed(new Runnable() {
                                        @Override
                                        public void run() {
                                            Intent intent1 = new Intent(ALapEntriOfflineActivity.this, MainActivity.class);
                                            startActivity(intent1);
                                        }
                                    }, 3000);

                                } else {
                                    // Only the exact text "sukses" continues the chain; any other
                                    // respon is shown as an error and the chain stops.
                                    if (respon.equals("sukses")) {
                                        pDialog.dismiss();
                                        try {
                                            String nokpma = jsonPost.getString("nokpm");
                                            String nik = jsonPost.getString("nik");
                                            String nodsk = jsonPost.getString("nodsk");
                                            String namanik = jsonPost.getString("namanik").trim();
                                            String alamat = jsonPost.getString("alamat").trim();
                                            String alokasi = jsonPost.getString("alokasi");
                                            String alokasiawal = jsonPost.getString("alokasiawal");
                                            String alokasisisa = jsonPost.getString("alokasisisa");
                                            String harga = jsonPost.getString("harga");
                                            String jumlahuang = jsonPost.getString("jumlahuang");
                                            String namafolder = jsonPost.getString("namafolder");
                                            String koperasi = jsonPost.getString("koperasi");
                                            // namafolder must hold at least five "|"-separated
                                            // parts: "A|B|C|D|E" stores A through E as tahapdrop,
                                            // propdrop, kabdrop, kecdrop and keldrop, and any
                                            // further parts are ignored. split takes a regex, so
                                            // the bar is escaped.
                                            String[] pisah = namafolder.split("\\|");
                                            editor.putString("nokpm",nokpma);
                                                editor.putString("tahapdrop",pisah[0]);
                                                editor.putString("propdrop",pisah[1]);
                                                editor.putString("kabdrop",pisah[2]);
                                                editor.putString("kecdrop",pisah[3]);
                                                editor.putString("keldrop",pisah[4]);
                                                // commit writes these keys before simpangambar runs,
                                                // and simpangambar reads them straight back from the
                                                // same preferences.
                                                editor.commit();
                                                // alokasisisa and harga must be whole-number text,
                                                // since Integer.parseInt rejects "2.5". The int is
                                                // then turned into a double, so "15" gives 15.0.
                                                sisa = Double.parseDouble( String.valueOf(Integer.parseInt(alokasisisa)));
                                                hargajenis = Double.parseDouble(String.valueOf(Integer.parseInt(harga)));
                                                NIK = nik;
                                                // BERAT takes the remaining-allocation text
                                                // unchanged and BERATSISA is fixed at "0";
                                                // simpantransaksijwt sends both.
                                                BERAT = alokasisisa;
                                                BERATSISA = "0";
                                                NODTTDB = nodsk;
                                                BERATAWAL = alokasiawal;
                                                JUMLAHUANG = jumlahuang;
                                                // Plays a 100 ms alert tone on the alarm stream at
                                                // full volume and releases the generator after the
                                                // same 100 ms.
                                                ToneGenerator toneGen   = new ToneGenerator(AudioManager.STREAM_ALARM, ToneGenerator.MAX_VOLUME);
                                                toneGen.startTone(ToneGenerator.TONE_CDMA_ALERT_CALL_GUARD, 100);
                                                new Handler().postDelayed(toneGen::release, 100);
                                                simpangambar();
                                        } catch (JSONException e) {
                                            e.printStackTrace();
                                            Pesanapp pesan = new Pesanapp();
                                            pesan.Merror("Error", "Deskripsi: " +e + " "+ResponAPI, ALapEntriOfflineActivity.this);
                                        }
                                    } else {
                                        Pesanapp pesan = new Pesanapp();
                                        pesan.Merror("Perhatian ", respon, ALapEntriOfflineActivity.this);
                                        pDialog.dismiss();
                                    }
                                }

                            } catch (JSONException e) {

                                // A body that is not JSON at all fails here a second time and ends
                                // in the dialog below, which shows the raw body.
                                try {
                                    obj = new JSONObject(ResponAPI);
                                    String respon = obj.getString("message");
                                    Pesanapp pesan = new Pesanapp();
                                    pesan.Merror("Error ", "Nomor PBP Tidak Tersedia di Database, "+"Cek Kembali Nomor PBP"+respon, ALapEntriOfflineActivity.this);
                                    pDialog.dismiss();
                                    MediaPlayer mp = MediaPlayer.create(ALapEntriOfflineActivity.this, R.raw.error);
                                    mp.setOnCompletionListener(MediaPlayer::release);
                                    mp.start();
                                } catch (JSONException ex) {
                                    Pesanapp pesan = new Pesanapp();
                                    pesan.Merror("Error", "Deskripsi: " + ex + " " + ResponAPI, ALapEntriOfflineActivity.this);
                                    pDialog.dismiss();
                                }
                            }
                        }
                    }
                });

            }
        });
    }
    /**
     * Inner helper that posts form data over HttpURLConnection. Because it is an inner class, it
     * uses the activity's check field while building the body.
     */
    public class ImageProcessClass{

        /**
         * Returns the body only on HTTP 200, joining the lines without separators, so a body of
         * "sukses" followed by a newline reads "sukses". Any other status, or any exception
         * (printed and swallowed), gives "", which the callers report as a time-out.
         */
        public String ImageHttpRequest(String requestURL,HashMap<String, String> PData) {

            StringBuilder stringBuilder = new StringBuilder();
            HttpURLConnection httpURLConnectionObject = null;

            try {

                URL url;
                OutputStream OutPutStream;
                BufferedWriter bufferedWriterObject ;
                BufferedReader bufferedReaderObject ;
                int RC ;
                url = new URL(requestURL);
                httpURLConnectionObject = (HttpURLConnection) url.openConnection();
                // Each upload has 19-second connect and read limits, separate from the OkHttp
                // timeouts.
                httpURLConnectionObject.setReadTimeout(19000);
                httpURLConnectionObject.setConnectTimeout(19000);
                httpURLConnectionObject.setRequestMethod("POST");
                httpURLConnectionObject.setDoInput(true);
                httpURLConnectionObject.setDoOutput(true);
                OutPutStream = httpURLConnectionObject.getOutputStream();
                bufferedWriterObject = new BufferedWriter(new OutputStreamWriter(OutPutStream, "UTF-8"));
                // Writes the whole body, Base64 image included, as one URL-encoded string before
                // reading the response code.
                bufferedWriterObject.write(bufferedWriterDataFN(PData));
                bufferedWriterObject.flush();
                bufferedWriterObject.close();
                OutPutStream.close();
                RC = httpURLConnectionObject.getResponseCode();


                if (RC == HttpURLConnection.HTTP_OK) {
                    bufferedReaderObject = new BufferedReader(new InputStreamReader(httpURLConnectionObject.getInputStream()));
                    stringBuilder = new StringBuilder();
                    String line;
                    while ((line = bufferedReaderObject.readLine()) != null){
                        stringBuilder.append(line);
                    }
                    bufferedReaderObject.close();
                }

            } catch (Exception e) {
                e.printStackTrace();

            } finally {
                // Releases the connection whether the request succeeded or threw.
                if (httpURLConnectionObject != null) httpURLConnectionObject.disconnect();
            }

            return stringBuilder.toString();
        }

        /**
         * Builds form-encoded text: {a=1, b="x y"} gives "a=1&b=x+y", with the pairs in HashMap
         * order. A null key or value makes URLEncoder.encode throw, and ImageHttpRequest catches
         * that and returns "".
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
     * Runs the second step: uploads the entry's photo as NOKPM.jpg along with the region parts,
     * then calls simpangambarktp if the body equals "sukses", ignoring case. The dialog can be
     * cancelled and is dismissed in every result branch.
     */
    public void simpangambar() {

        ProgressDialog pDialog = new ProgressDialog(this,R.style.MyTheme);
        pDialog.setCancelable(true);
        pDialog.setProgressStyle(android.R.style.Widget_DeviceDefault_ProgressBar_Large);
        Objects.requireNonNull(pDialog.getWindow()).setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        pDialog.show();
           // Reloads the region parts and the number from what getkpmjwt just committed, so the
           // upload uses the looked-up number rather than the tapped one.
           TAHAPPBP = this.sharedPreferences.getString("tahapdrop","");
            PROPPBP = this.sharedPreferences.getString("propdrop","");
            KABPBP = this.sharedPreferences.getString("kabdrop","");
            KECPBP = this.sharedPreferences.getString("kecdrop","");
            KELPBP = this.sharedPreferences.getString("keldrop","");
            NOKPM =  this.sharedPreferences.getString("nokpm","");
        // Local AsyncTask: doInBackground runs the blocking POST off the UI thread, and
        // onPostExecute handles the returned text back on it.
        class AsyncTaskUploadClass extends AsyncTask<Void, Void, String> {

            @Override
            protected void onPreExecute() {
                super.onPreExecute();
            }
            @Override
            protected void onPostExecute(String result) {
                super.onPostExecute(result);

                AppController application = (AppController) getApplication();

                // An empty result covers non-200 answers, exceptions in ImageHttpRequest and an
                // empty 200 body alike.
                if (TextUtils.isEmpty(result)) {

                    Pesanapp pesan = new Pesanapp();
                    pesan.Merror("Time Out[1]", "Deskripsi: Null" + result, ALapEntriOfflineActivity.this);
                    pDialog.dismiss();
                } else {
                    if(result.equalsIgnoreCase("sukses")){
                        pDialog.dismiss();
                        simpangambarktp();

                    }else {
                        Pesanapp pesan = new Pesanapp();
                        pesan.Merror("Perhatian", "Deskripsi: " + result, ALapEntriOfflineActivity.this);
                        pDialog.dismiss();
                    }
                }
            }
            @Override
            protected String doInBackground(Void... params) {

                AppController application = (AppController) getApplication();
                ImageProcessClass imageProcessClass = new ImageProcessClass();
                // Builds ImageFileName the same way as NAMAFILEFOTODB, but from the stored number.
                ImageFileName = NOKPM+".jpg";
                HashMap<String, String> HashMapParams = new HashMap<String, String>();
                HashMapParams.put(ImageNameFieldOnServer, ImageFileName);
                HashMapParams.put(ImagePathFieldOnServer, BASE64PHOTO);
                HashMapParams.put("tahappbp", TAHAPPBP);
                HashMapParams.put("proppbp", PROPPBP);
                HashMapParams.put("kabpbp", KABPBP);
                HashMapParams.put("kecpbp", KECPBP);
                HashMapParams.put("kelpbp", KELPBP);
                HashMapParams.put("nopbp", NOKPM);
                return imageProcessClass.ImageHttpRequest(ImageUploadPathOnSever, HashMapParams);
            }
        }
        AsyncTaskUploadClass AsyncTaskUploadClassOBJ = new AsyncTaskUploadClass();
        AsyncTaskUploadClassOBJ.execute();
    }
    /**
     * Runs the third step: uploads the identity-card photo as NOKPM_ktp.jpg with the same region
     * fields and calls simpantransaksijwt on "sukses". It shows no progress dialog of its own, and
     * a failure here only shows a message.
     */
    public void simpangambarktp() {

        TAHAPPBP = this.sharedPreferences.getString("tahapdrop","");
        PROPPBP = this.sharedPreferences.getString("propdrop","");
        KABPBP = this.sharedPreferences.getString("kabdrop","");
        KECPBP = this.sharedPreferences.getString("kecdrop","");
        KELPBP = this.sharedPreferences.getString("keldrop","");
        NOKPM =  this.sharedPreferences.getString("nokpm","");
        final ByteArrayOutputStream byteArrayOutputStreamObjectktp = new ByteArrayOutputStream();

        class AsyncTaskUploadClass extends AsyncTask<Void, Void, String> {

            @Override
            protected void onPreExecute() {
                super.onPreExecute();
            }
            @Override
            protected void onPostExecute(String result) {
                super.onPostExecute(result);

                AppController application = (AppController) getApplication();

                // Follows the same result rules as simpangambar: "" is reported as a time-out,
                // "sukses" in any case continues the chain, and anything else is shown as the
                // server's text.
                if (TextUtils.isEmpty(result)) {
                    Pesanapp pesan = new Pesanapp();
                    pesan.Merror("Time Out", "Deskripsi: Null"+ result, ALapEntriOfflineActivity.this);
                } else {
                    if(result.equalsIgnoreCase("sukses")){

                      simpantransaksijwt();

                  }else {
                        Pesanapp pesan = new Pesanapp();
                          pesan.Merror("Perhatian", "Deskripsi: " + result, ALapEntriOfflineActivity.this);
                  }
                }
            }
            @Override
            protected String doInBackground(Void... params) {

                AppController application = (AppController) getApplication();
                ImageProcessClass imageProcessClass = new ImageProcessClass();
                ImageFileNamektp = NOKPM+"_ktp.jpg";
                HashMap<String, String> HashMapParams = new HashMap<String, String>();
                HashMapParams.put(ImageNameFieldOnServerktp, ImageFileNamektp);
                HashMapParams.put(ImagePathFieldOnServerktp, BASE64PHOTOKTP);
                HashMapParams.put("tahappbp", TAHAPPBP);
                HashMapParams.put("proppbp", PROPPBP);
                HashMapParams.put("kabpbp", KABPBP);
                HashMapParams.put("kecpbp", KECPBP);
                HashMapParams.put("kelpbp", KELPBP);
                HashMapParams.put("nopbp", NOKPM);
                return imageProcessClass.ImageHttpRequest(ImageUploadPathOnSeverktp, HashMapParams);
            }
        }
        AsyncTaskUploadClass AsyncTaskUploadClassOBJ = new AsyncTaskUploadClass();
        AsyncTaskUploadClassOBJ.execute();
    }


     /**
      * Runs the last step: sends every collected field to "simpanoffline" in the same Base64 query
      * form as the lookup, with 80-second limits, and on "sukses" shows the server's deskripsi.
      */
     public void simpantransaksijwt() {
         ProgressDialog pDialog = new ProgressDialog(this,R.style.MyTheme);
         pDialog.setCancelable(true);
         pDialog.setProgressStyle(android.R.style.Widget_DeviceDefault_ProgressBar_Large);
         Objects.requireNonNull(pDialog.getWindow()).setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
         pDialog.show();
          TAHAPPBP = this.sharedPreferences.getString("tahapdrop","");
          PROPPBP = this.sharedPreferences.getString("propdrop","");
          KABPBP = this.sharedPreferences.getString("kabdrop","");
          KECPBP = this.sharedPreferences.getString("kecdrop","");
          KELPBP = this.sharedPreferences.getString("keldrop","");
          // Reloads the region parts and number from preferences, so the transaction carries the
          // values the uploads used.
          NOKPM =  this.sharedPreferences.getString("nokpm","");
         AppController application1 = (AppController) getApplication();
         JSONObject obja = new JSONObject();
         try {
             // These photo file names were built from the tapped entry's number in the confirm
             // handler, while the uploads named their files from the stored "nokpm".
             obja.put("namafilefoto", NAMAFILEFOTODB);
             obja.put("namafilefotoktp", NAMAFILEFOTOKTPDB);
             obja.put("nikpengganti",NIKPENGGANTI);
             obja.put("pekerjaan", PEKERJAAN);
             obja.put("nokpm",NOKPMDB);
             obja.put("nodtt", NODTTDB);
             obja.put("namapenerima", NAMAPENERIMA);
             obja.put("alamatpengganti",ALAMATPENGGANTI);
             obja.put("alasanpengganti", ALASANPENGGANTI);
             obja.put("statusentri", STATUSENTRI);
             // BERAT, BERATAWAL, BERATSISA and JUMLAHUANG come from the most recent successful
             // lookup answer.
             obja.put("berat",BERAT);
             obja.put("beratawal",BERATAWAL);
             obja.put("beratsisa",BERATSISA);
             obja.put("jumlahuang",JUMLAHUANG);
             obja.put("latitude",LATITUDEDB);
             obja.put("longitude", LONGITUDEDB);
             obja.put("idkantor",IDKANTOR);
             obja.put("tahappbp",TAHAPPBP);
             obja.put("proppbp",PROPPBP);
             obja.put("kabpbp",KABPBP);
             obja.put("kecpbp",KECPBP);
             obja.put("kelpbp",KELPBP);
             obja.put("rw",RW);
             obja.put("rt",RT);
             // Reads userid fresh from the login preferences at send time.
             obja.put("userid",this.sharedPreferences.getString("userid",""));

         } catch (JSONException e) {
             Pesanapp pesan = new Pesanapp();
             pesan.Merror( "Error:", String.valueOf(e), ALapEntriOfflineActivity.this);
             MediaPlayer mp = MediaPlayer.create(ALapEntriOfflineActivity.this, R.raw.error);
             mp.setOnCompletionListener(MediaPlayer::release);
             mp.start();
         }
         String hasilnya = String.valueOf(obja);
         byte[] encodeValue = Base64.encode(hasilnya.getBytes(), Base64.DEFAULT);
         String mkey = new String (encodeValue);
         String URLNYA = getString(R.string.link_aplikasi)+"simpanoffline?dthp="+Uri.encode(mkey);
         CertificatePinner certificatePinner = new CertificatePinner.Builder()
                 .add("server.example", "sha256/C5+lpZ7tcVwmwQIMcRtPbsQtWLABXhQzejna0wHFr8M=")
                 .build();
         OkHttpClient client = new OkHttpClient.Builder()
                 .certificatePinner(certificatePinner)
                 .connectTimeout(80, TimeUnit.SECONDS)
                 .writeTimeout(80,TimeUnit.SECONDS)
                 .readTimeout(80, TimeUnit.SECONDS)
                 .build();
         okhttp3.Request request = new okhttp3.Request.Builder()
                 .url(URLNYA)
                 .header("Authorization", "Bearer "+ this.sharedPreferences.getString("token",""))
                 .build();
         client.newCall(request).enqueue(new Callback() {
             @Override
             public void onFailure(@NonNull Call call, @NonNull IOException e) {

                 call.cancel();
                 ALapEntriOfflineActivity.this.runOnUiThread(new Runnable() {
                     @Override
                     public void run() {
                         Pesanapp pesan = new Pesanapp();
                         pesan.Merror("Time Out:", "Time Out Koneksi ke server silahkan coba lagi"+ String.valueOf(e), ALapEntriOfflineActivity.this);
                         pDialog.dismiss();

                     }
                 });
                 call.cancel();
             }
             @Override
             public void onResponse(@NonNull Call call, @NonNull Response response) throws IOException {
                 // A null from readBody stops the callback with no change to the screen, as in
                 // getkpmjwt.
                 final String ResponAPI = HttpParse.readBody(call, response.body(), this);
                 if (ResponAPI == null) return;
                 ALapEntriOfflineActivity.this.runOnUiThread(new Runnable() {
                     @Override
                     public void run() {
                         if(TextUtils.isEmpty(ResponAPI)){
                             pDialog.dismiss();
                             Pesanapp pesan = new Pesanapp();
                             pesan.Mwarning("Perhatian:", "Time Out Koneksi Ke Server :"+ResponAPI, ALapEntriOfflineActivity.this);
                         }
                         else {
                             JSONObject obj;
                             try {
                                 // Same answer shape as the lookup. A missing "data" field falls
                                 // back to the top-level "message", and a missing "message"
                                 // shows an error dialog with the body.
                                 obj = new JSONObject(ResponAPI);
                                 JSONObject jsonPost = obj.getJSONObject("data");
                                 String respon = jsonPost.getString("respon");
                                 String deskripsi = jsonPost.getString("deskripsi");
                                 String token = jsonPost.getString("token");
                                 if (respon.equals("Token Invalid/Expired")) {
                                     pDialog.dismiss();
                                     Pesanapp pesan = new Pesanapp();
                                     pesan.Mwarning("Session Expired ", deskripsi + " Silahkan Login Ulang", ALapEntriOfflineActivity.this);
                                     MediaPlayer mp = MediaPlayer.create(ALapEntriOfflineActivity.this, R.raw.error);
                                     mp.setOnCompletionListener(MediaPlayer::release);
                                     mp.start();
                                     Handler handler = new Handler();
                                     handler.postDelayed(new Runnable() {
                                         @Override
                                         public void run() {
                                             Intent intent1 = new Intent(ALapEntriOfflineActivity.this, MainActivity.class);
                                             startActivity(intent1);
                                         }
                                     }, 3000);

                                 } else {
                                     // On "sukses", the success dialog shows the server's
                                     // deskripsi, and the stored "fotocamera" value is cleared
                                     // with commit.
                                     if (respon.equals("sukses")) {
                                         pDialog.dismiss();

                                         Pesanapp pesan = new Pesanapp();
                                         pesan.Mpositive( "Sukses ", deskripsi, ALapEntriOfflineActivity.this);

                                             editor.putString("fotocamera","");
                                             editor.commit();

                                             // buat enable satatus hapus
                                              STATUSHAPUS = "1";

                                  } else {
                                         // Any respon other than the expired-token text or
                                         // "sukses" is shown unchanged and ends the send.
                                         pDialog.dismiss();
                                         Pesanapp pesan = new Pesanapp();
                                         pesan.Merror( "Perhatian ", respon, ALapEntriOfflineActivity.this);
                                     }
                                 }
                             } catch (JSONException e) {
                                 try {
                                     obj = new JSONObject(ResponAPI);
                                     String respon = obj.getString("message");
                                     Pesanapp pesan = new Pesanapp();
                                     pesan.Merror("Error ", " "+respon, ALapEntriOfflineActivity.this);
                                     MediaPlayer mp = MediaPlayer.create(ALapEntriOfflineActivity.this, R.raw.error);
                                     mp.setOnCompletionListener(MediaPlayer::release);
                                     mp.start();
                                 } catch (JSONException ex) {
                                     Pesanapp pesan = new Pesanapp();
                                     pesan.Merror("Error", "Deskripsi: " + ex + " " + ResponAPI, ALapEntriOfflineActivity.this);
                                     pDialog.dismiss();
                                 }
                             }
                         }
                     }
                 });
             }
         });
     }

}
