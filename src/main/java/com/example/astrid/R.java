package com.example.astrid;

/**
 * Resource ids of the app, one nested class per resource type.
 */
public final class R {

    private R() {}

    public static final class anim {
        private anim() {}

        public static final int bounce = 0x7f01000c;

        public static final int slide_left_to_right = 0x7f010031;

        public static final int slide_right_to_left = 0x7f010032;
    }

    public static final class color {
        private color() {}

        public static final int CPP = 0x7f050000;

        public static final int Java = 0x7f050001;

        public static final int Python = 0x7f050002;

        public static final int R = 0x7f050003;

        public static final int abu = 0x7f05001d;

        public static final int biru = 0x7f050026;

        public static final int black = 0x7f050027;

        public static final int colorAccent = 0x7f050039;

        public static final int colorHijauteduh = 0x7f05003a;

        public static final int colorHitam = 0x7f05003b;

        public static final int colorMerah = 0x7f05003c;

        public static final int colorPrimary = 0x7f05003d;

        public static final int colorPrimaryDark = 0x7f05003e;

        public static final int colorPutih = 0x7f05003f;

        public static final int color_one = 0x7f050041;

        public static final int color_two = 0x7f050043;

        public static final int color_white = 0x7f050044;

        public static final int colorabupragrap = 0x7f050046;

        public static final int colorbackground = 0x7f050047;

        public static final int colorbiruteduh = 0x7f050048;

        public static final int colordivide = 0x7f050049;

        public static final int colordongker = 0x7f05004a;

        public static final int colorhijau = 0x7f05004b;

        public static final int colorhijaumenu = 0x7f05004c;

        public static final int colororange = 0x7f05004d;

        public static final int hijaudinsos = 0x7f05008d;

        public static final int hijausepa = 0x7f05008e;

        public static final int ic_iconv2_background = 0x7f05008f;

        public static final int ic_logoapp_background = 0x7f050090;

        public static final int orange = 0x7f050328;

        public static final int purple_200 = 0x7f050331;

        public static final int purple_500 = 0x7f050332;

        public static final int purple_700 = 0x7f050333;

        public static final int teal_200 = 0x7f050341;

        public static final int teal_700 = 0x7f050342;

        public static final int transparent = 0x7f050347;

        public static final int white = 0x7f050348;
    }

    public static final class dimen {
        private dimen() {}

        public static final int activity_horizontal_margin = 0x7f060051;

        public static final int activity_vertical_margin = 0x7f060052;
    }

    public static final class drawable {
        private drawable() {}

        public static final int backgeoundlogin = 0x7f070088;

        public static final int backgroundjpl = 0x7f070089;

        public static final int backgroundjpl2 = 0x7f07008a;

        public static final int backgroundjpl3 = 0x7f07008b;

        public static final int backgroundlaporan = 0x7f07008c;

        public static final int backgroundlaporan2 = 0x7f07008d;

        public static final int backgroundlogin3 = 0x7f07008e;

        public static final int backgroundmenu = 0x7f07008f;

        public static final int banner_intro = 0x7f070090;

        public static final int beritakini = 0x7f070091;

        public static final int blokhitam = 0x7f070092;

        public static final int border = 0x7f070093;

        public static final int bordertext = 0x7f070094;

        public static final int bottom2 = 0x7f070095;

        public static final int bottom_background_light_green = 0x7f070096;

        public static final int btn_1 = 0x7f070097;

        public static final int btn_2 = 0x7f070098;

        public static final int btn_3 = 0x7f070099;

        public static final int btn_4 = 0x7f07009a;

        public static final int btn_5 = 0x7f07009b;

        public static final int btn_6 = 0x7f07009c;

        public static final int btnpkpmbertahap = 0x7f0700a5;

        public static final int button_background_green1 = 0x7f0700a6;

        public static final int button_background_green2 = 0x7f0700a7;

        public static final int buttondownload = 0x7f0700a8;

        public static final int camerabutton2 = 0x7f0700a9;

        public static final int circle_green = 0x7f0700aa;

        public static final int circle_white = 0x7f0700ab;

        public static final int circle_white_top = 0x7f0700ac;

        public static final int circleabu = 0x7f0700ad;

        public static final int circlebiru = 0x7f0700ae;

        public static final int circlekuning = 0x7f0700af;

        public static final int circleorange = 0x7f0700b0;

        public static final int circleprofile = 0x7f0700b1;

        public static final int circleteal = 0x7f0700b2;

        public static final int confiden = 0x7f0700c6;

        public static final int contohdokumen = 0x7f0700c7;

        public static final int dashboard = 0x7f0700c8;

        public static final int devmode = 0x7f0700d2;

        public static final int dokumenicon = 0x7f0700d5;

        public static final int ektp = 0x7f0700d6;

        public static final int ektp2 = 0x7f0700d7;

        public static final int examplefoto = 0x7f0700da;

        public static final int facebook = 0x7f0700db;

        public static final int foto = 0x7f0700dc;

        public static final int fotodoc = 0x7f0700dd;

        public static final int frame = 0x7f0700de;

        public static final int frame2 = 0x7f0700df;

        public static final int frame3 = 0x7f0700e0;

        public static final int gallery = 0x7f0700e1;

        public static final int gallerybrowse = 0x7f0700e2;

        public static final int galleryfolder = 0x7f0700e3;

        public static final int gallerypic = 0x7f0700e4;

        public static final int gambarawal = 0x7f0700e5;

        public static final int gambarpaket = 0x7f0700e6;

        public static final int google = 0x7f0700e7;

        public static final int green_banner = 0x7f0700eb;

        public static final int green_banner_background = 0x7f0700ec;

        public static final int ic_add = 0x7f0700ed;

        public static final int ic_backgroundawal = 0x7f0700ef;

        public static final int ic_backgroundpencarian = 0x7f0700f0;

        public static final int ic_backgroundserah = 0x7f0700f1;

        public static final int ic_book = 0x7f0700f2;

        public static final int ic_browser = 0x7f0700f3;

        public static final int ic_btndetail = 0x7f0700f4;

        public static final int ic_btndroppoint = 0x7f0700f5;

        public static final int ic_btnizinkan = 0x7f0700f6;

        public static final int ic_btnkeluar = 0x7f0700f7;

        public static final int ic_btnlaporandroppoint = 0x7f0700f8;

        public static final int ic_btnlaporanpkpm = 0x7f0700f9;

        public static final int ic_btnpkpm = 0x7f0700fa;

        public static final int ic_btnpkpmbertahap = 0x7f0700fb;

        public static final int ic_btnpkpmsekaligus = 0x7f0700fc;

        public static final int ic_btnsimpanblue = 0x7f0700fd;

        public static final int ic_buttonloginblue = 0x7f0700fe;

        public static final int ic_buttonphoto = 0x7f0700ff;

        public static final int ic_calendar = 0x7f070100;

        public static final int ic_camera = 0x7f070107;

        public static final int ic_camera_putih = 0x7f070108;

        public static final int ic_ceklis = 0x7f070109;

        public static final int ic_ceklis2 = 0x7f07010a;

        public static final int ic_ceklisputih = 0x7f07010b;

        public static final int ic_dashboard = 0x7f07010e;

        public static final int ic_dashboardsvg = 0x7f07010f;

        public static final int ic_doc_out = 0x7f070110;

        public static final int ic_dropdown = 0x7f070111;

        public static final int ic_edit = 0x7f070112;

        public static final int ic_edittext = 0x7f070113;

        public static final int ic_filter = 0x7f070114;

        public static final int ic_filter2 = 0x7f070115;

        public static final int ic_folder_putih = 0x7f070116;

        public static final int ic_forbiden = 0x7f070117;

        public static final int ic_gallery_putih = 0x7f070118;

        public static final int ic_geserkiri = 0x7f070119;

        public static final int ic_grputih = 0x7f07011a;

        public static final int ic_hide = 0x7f07011b;

        public static final int ic_key = 0x7f07011c;

        public static final int ic_kirim = 0x7f07011e;

        public static final int ic_launcher_background = 0x7f07011f;

        public static final int ic_launcher_foreground = 0x7f070120;

        public static final int ic_mata = 0x7f070124;

        public static final int ic_notif = 0x7f070129;

        public static final int ic_offline = 0x7f07012a;

        public static final int ic_orang = 0x7f07012b;

        public static final int ic_panahkiri = 0x7f07012c;

        public static final int ic_pdf = 0x7f07012d;

        public static final int ic_pilih = 0x7f07012e;

        public static final int ic_pin = 0x7f07012f;

        public static final int ic_putar = 0x7f070130;

        public static final int ic_qrcode = 0x7f070131;

        public static final int ic_qrcode_hitam = 0x7f070132;

        public static final int ic_qrcodeputih = 0x7f070133;

        public static final int ic_save = 0x7f070134;

        public static final int ic_search = 0x7f070135;

        public static final int ic_search2 = 0x7f070136;

        public static final int ic_serahpbp = 0x7f070138;

        public static final int ic_silang = 0x7f070139;

        public static final int ic_spinner = 0x7f07013a;

        public static final int ic_textbosuserid = 0x7f07013c;

        public static final int ic_textboxpassword = 0x7f07013d;

        public static final int ic_tombolsearce = 0x7f07013e;

        public static final int ic_tracking = 0x7f07013f;

        public static final int ic_upload_doc = 0x7f070140;

        public static final int ic_user = 0x7f070141;

        public static final int ic_user2 = 0x7f070142;

        public static final int ic_warning = 0x7f070143;

        public static final int ic_weather = 0x7f070144;

        public static final int ic_zoomin = 0x7f070145;

        public static final int ic_zoomout = 0x7f070146;

        public static final int icon_qrcode = 0x7f070147;

        public static final int iconpdf = 0x7f070148;

        public static final int iconv2 = 0x7f070149;

        public static final int img = 0x7f07014a;

        public static final int imgpengganti = 0x7f07014b;

        public static final int imgperwakilan = 0x7f07014c;

        public static final int jpllogo = 0x7f07014e;

        public static final int jpllogo2 = 0x7f07014f;

        public static final int login_banner = 0x7f070150;

        public static final int logo = 0x7f070151;

        public static final int logoa = 0x7f070152;

        public static final int logodinsos = 0x7f070153;

        public static final int logopaketv21 = 0x7f070154;

        public static final int logopic = 0x7f070155;

        public static final int logopic3 = 0x7f070156;

        public static final int logotrans = 0x7f070157;

        public static final int maps = 0x7f070163;

        public static final int nopic = 0x7f070194;

        public static final int pdficon = 0x7f0701a2;

        public static final int pdfsend = 0x7f0701a3;

        public static final int pdfsendputih = 0x7f0701a4;

        public static final int pengganti = 0x7f0701a5;

        public static final int perwakilan = 0x7f0701a6;

        public static final int perwakilankhusus = 0x7f0701a7;

        public static final int profile = 0x7f0701a8;

        public static final int rotate = 0x7f0701aa;

        public static final int save = 0x7f0701ab;

        public static final int sendicon = 0x7f0701ac;

        public static final int signup_banner = 0x7f0701ad;

        public static final int twitter = 0x7f0701b3;

        public static final int white_btn_background = 0x7f0701b6;

        public static final int zoomin = 0x7f0701b8;

        public static final int zoomout = 0x7f0701b9;
    }

    public static final class font {
        private font() {}

        public static final int filefont = 0x7f080000;

        public static final int futura = 0x7f080001;

        public static final int roboto = 0x7f080002;

        public static final int robotolight = 0x7f080003;

        public static final int robotoslabregular = 0x7f080004;
    }

    public static final class id {
        private id() {}

        public static final int LINcamera = 0x7f09000b;

        public static final int LINcameraGudang = 0x7f09000c;

        public static final int LINcamerapengiriman = 0x7f09000d;

        public static final int LINcamerapenyerahan = 0x7f09000e;

        public static final int LINcamerasuratjalan = 0x7f09000f;

        public static final int LINgallery = 0x7f090010;

        public static final int LInmenufoto = 0x7f090011;

        public static final int Licamera = 0x7f090012;

        public static final int Licamera2 = 0x7f090013;

        public static final int LinLapSerah = 0x7f090014;

        public static final int Linketernagan = 0x7f090015;

        public static final int Listview = 0x7f090016;

        public static final int areabutton = 0x7f090070;

        public static final int backmenu = 0x7f090078;

        public static final int bodynya = 0x7f09007f;

        public static final int btnback = 0x7f090085;

        public static final int btnbatalfilter = 0x7f090086;

        public static final int btnberita = 0x7f090087;

        public static final int btnbody = 0x7f090088;

        public static final int btnbrowser = 0x7f090089;

        public static final int btncek = 0x7f09008a;

        public static final int btndashboard = 0x7f09008b;

        public static final int btndetail = 0x7f09008c;

        public static final int btndownload = 0x7f09008d;

        public static final int btndroppoint = 0x7f09008e;

        public static final int btneditfoto = 0x7f09008f;

        public static final int btnfilter = 0x7f090090;

        public static final int btngallery = 0x7f090091;

        public static final int btnhide = 0x7f090092;

        public static final int btnizinkan = 0x7f090093;

        public static final int btnkeluar = 0x7f090094;

        public static final int btnkordinat = 0x7f090095;

        public static final int btnlapdrop = 0x7f090096;

        public static final int btnlappkpm = 0x7f090097;

        public static final int btnlogin = 0x7f090098;

        public static final int btnloginoffline = 0x7f090099;

        public static final int btnpengganti = 0x7f09009a;

        public static final int btnperwakilan = 0x7f09009b;

        public static final int btnperwakilankhusus = 0x7f09009c;

        public static final int btnphoto = 0x7f09009d;

        public static final int btnphotogallery = 0x7f09009e;

        public static final int btnphotogalleryktp = 0x7f09009f;

        public static final int btnphotoktp = 0x7f0900a0;

        public static final int btnpkpm = 0x7f0900a1;

        public static final int btnpkpmsekaligus = 0x7f0900a2;

        public static final int btnproses = 0x7f0900a3;

        public static final int btnputar = 0x7f0900a4;

        public static final int btnrefresh = 0x7f0900a5;

        public static final int btnrekap = 0x7f0900a6;

        public static final int btnreset = 0x7f0900a7;

        public static final int btnriwayattransaksi = 0x7f0900a8;

        public static final int btnserahpbp = 0x7f0900a9;

        public static final int btnsimpan = 0x7f0900aa;

        public static final int btnsimpanfilter = 0x7f0900ab;

        public static final int btnsisapbp = 0x7f0900ac;

        public static final int btnterima = 0x7f0900ad;

        public static final int btntolak = 0x7f0900ae;

        public static final int btntracking = 0x7f0900af;

        public static final int btntutup = 0x7f0900b0;

        public static final int btnverifikasi = 0x7f0900b1;

        public static final int btnverifikasidpoint = 0x7f0900b2;

        public static final int btnzoomin = 0x7f0900b3;

        public static final int btnzoomout = 0x7f0900b4;

        public static final int camera_view = 0x7f0900b8;

        public static final int camera_view2 = 0x7f0900b9;

        public static final int cardViewGraph = 0x7f0900bc;

        public static final int cekliskolektif = 0x7f0900be;

        public static final int combo = 0x7f0900d1;

        public static final int comboicon = 0x7f0900d2;

        public static final int combojenisdok = 0x7f0900d3;

        public static final int combojenisdokicon = 0x7f0900d4;

        public static final int details = 0x7f0900f6;

        public static final int filledText = 0x7f090124;

        public static final int filledTextField = 0x7f090125;

        public static final int filledTextFieldtxtcarinama = 0x7f090126;

        public static final int form = 0x7f090131;

        public static final int formdroppoint = 0x7f090132;

        public static final int formupload = 0x7f090133;

        public static final int framefoto = 0x7f090135;

        public static final int framektp = 0x7f090136;

        public static final int gpsstatus = 0x7f09013c;

        public static final int idBtnSaveCourse = 0x7f09014e;

        public static final int imageView = 0x7f090153;

        public static final int imageView2 = 0x7f090154;

        public static final int imageView3 = 0x7f090155;

        public static final int imageView4 = 0x7f090156;

        public static final int imageView5 = 0x7f090157;

        public static final int img = 0x7f090158;

        public static final int imgbertahap = 0x7f090159;

        public static final int imgdroppoint = 0x7f09015a;

        public static final int imgedit = 0x7f09015b;

        public static final int imggalleryserah = 0x7f09015c;

        public static final int imggudang = 0x7f09015d;

        public static final int imgkeluar = 0x7f09015e;

        public static final int imglapdoca = 0x7f09015f;

        public static final int imglapdroppoint = 0x7f090160;

        public static final int imglappbp = 0x7f090161;

        public static final int imglappkpm = 0x7f090162;

        public static final int imgmain = 0x7f090163;

        public static final int imgoffline = 0x7f090164;

        public static final int imgpengirim = 0x7f090165;

        public static final int imgpenyerahan = 0x7f090166;

        public static final int imgphoto = 0x7f090167;

        public static final int imgphotoktp = 0x7f090168;

        public static final int imgprofile = 0x7f090169;

        public static final int imgsaja = 0x7f09016a;

        public static final int imgsekaligus = 0x7f09016b;

        public static final int imgsptjmpengganti = 0x7f09016c;

        public static final int imgsptjmperwakilan = 0x7f09016d;

        public static final int imgsuratjalan = 0x7f09016e;

        public static final int imgtacking = 0x7f09016f;

        public static final int imgtakefile = 0x7f090170;

        public static final int imgtakefoto = 0x7f090171;

        public static final int imgtakefotogudang = 0x7f090172;

        public static final int imgtakefotopengiriman = 0x7f090173;

        public static final int imgtakefotopenyerahan = 0x7f090174;

        public static final int imgtakegallery = 0x7f090175;

        public static final int imgtracking = 0x7f090176;

        public static final int imgupdatedocout = 0x7f090177;

        public static final int imguploaddoc = 0x7f090178;

        public static final int imguploadpdf = 0x7f090179;

        public static final int imgview = 0x7f09017a;

        public static final int imgwarning = 0x7f09017b;

        public static final int infokirim = 0x7f090180;

        public static final int linalokasi = 0x7f090190;

        public static final int lindocout = 0x7f090191;

        public static final int linearLayout2 = 0x7f090195;

        public static final int linfile = 0x7f090196;

        public static final int lingambar = 0x7f090197;

        public static final int linjumlah = 0x7f090198;

        public static final int linnik = 0x7f090199;

        public static final int linpesan = 0x7f09019a;

        public static final int linsekaligus = 0x7f09019b;

        public static final int linsisa = 0x7f09019c;

        public static final int listItemupkpma = 0x7f09019d;

        public static final int listdrop = 0x7f0901a0;

        public static final int listpkpm = 0x7f0901a1;

        public static final int listrekapserah = 0x7f0901a2;

        public static final int listsisapbp = 0x7f0901a3;

        public static final int listupload = 0x7f0901a4;

        public static final int main = 0x7f0901a8;

        public static final int mainmenu = 0x7f0901a9;

        public static final int manufacture = 0x7f0901aa;

        public static final int map = 0x7f0901ab;

        public static final int menudashboard = 0x7f0901c6;

        public static final int papankedua = 0x7f090210;

        public static final int pdfView = 0x7f090219;

        public static final int piechart = 0x7f09021c;

        public static final int progressBar2 = 0x7f090221;

        public static final int scpage = 0x7f090237;

        public static final int scrollView2 = 0x7f09023d;

        public static final int scrollaja = 0x7f09023f;

        public static final int scrollview3 = 0x7f090240;

        public static final int spinalasana = 0x7f090261;

        public static final int spinalasanb = 0x7f090262;

        public static final int spinhubkeluargaicon = 0x7f090263;

        public static final int spinjenispbpa = 0x7f090264;

        public static final int spinjenispbpb = 0x7f090265;

        public static final int spinkec = 0x7f090266;

        public static final int spinkel = 0x7f090267;

        public static final int spinkota = 0x7f090268;

        public static final int spinnerwargaa = 0x7f090269;

        public static final int spinpropinsi = 0x7f09026a;

        public static final int spinstatuspenerima = 0x7f09026b;

        public static final int spinstatuspenerimaa = 0x7f09026c;

        public static final int spinstatuspenerimalayout = 0x7f09026d;

        public static final int spintahap = 0x7f09026e;

        public static final int tab1 = 0x7f090287;

        public static final int tableLayout = 0x7f090289;

        public static final int tblrow2 = 0x7f090297;

        public static final int textView3 = 0x7f0902a0;

        public static final int textView31 = 0x7f0902a1;

        public static final int textView4 = 0x7f0902a2;

        public static final int textView6 = 0x7f0902a3;

        public static final int tr1 = 0x7f0902b6;

        public static final int txtOK = 0x7f0902c2;

        public static final int txtalamat = 0x7f0902c3;

        public static final int txtalamatdrop = 0x7f0902c4;

        public static final int txtalamatpengganti = 0x7f0902c5;

        public static final int txtalokasi = 0x7f0902c6;

        public static final int txtberat = 0x7f0902c7;

        public static final int txtberatawal = 0x7f0902c8;

        public static final int txtbsu = 0x7f0902c9;

        public static final int txtcarinama = 0x7f0902ca;

        public static final int txtcekupdate = 0x7f0902cb;

        public static final int txtdatauser = 0x7f0902cc;

        public static final int txtdiserahkan = 0x7f0902cd;

        public static final int txtdocdukung = 0x7f0902ce;

        public static final int txtdriver = 0x7f0902cf;

        public static final int txtdropdown = 0x7f0902d0;

        public static final int txtdtt = 0x7f0902d1;

        public static final int txtfilter = 0x7f0902d2;

        public static final int txtfotopen = 0x7f0902d3;

        public static final int txtgudang = 0x7f0902d4;

        public static final int txtgudangasal = 0x7f0902d5;

        public static final int txtid = 0x7f0902d6;

        public static final int txtidgudang = 0x7f0902d7;

        public static final int txtidgudangdrop = 0x7f0902d8;

        public static final int txtidkantor = 0x7f0902d9;

        public static final int txtidkantorupload = 0x7f0902da;

        public static final int txtinfosvr = 0x7f0902db;

        public static final int txtinfosvra = 0x7f0902dc;

        public static final int txtinfosvradrop = 0x7f0902dd;

        public static final int txtinfosvrupload = 0x7f0902de;

        public static final int txtinputketerangan = 0x7f0902df;

        public static final int txtinputlayoutalamat = 0x7f0902e0;

        public static final int txtinputlayoutnama = 0x7f0902e1;

        public static final int txtinputlayoutnik = 0x7f0902e2;

        public static final int txtjenisdok = 0x7f0902e3;

        public static final int txtjml = 0x7f0902e4;

        public static final int txtjumlah = 0x7f0902e5;

        public static final int txtjumlahpaket = 0x7f0902e6;

        public static final int txtjumlahpenerima = 0x7f0902e7;

        public static final int txtkab = 0x7f0902e8;

        public static final int txtkantor = 0x7f0902e9;

        public static final int txtkecamatan = 0x7f0902ea;

        public static final int txtkelurahan = 0x7f0902eb;

        public static final int txtketerangan = 0x7f0902ec;

        public static final int txtkordinat = 0x7f0902ed;

        public static final int txtkpm = 0x7f0902ee;

        public static final int txtlabeljmlserah = 0x7f0902ef;

        public static final int txtlatitude = 0x7f0902f0;

        public static final int txtlongitude = 0x7f0902f1;

        public static final int txtnama = 0x7f0902f2;

        public static final int txtnamadoc = 0x7f0902f3;

        public static final int txtnamafile = 0x7f0902f4;

        public static final int txtnamakantor = 0x7f0902f5;

        public static final int txtnamapenerima = 0x7f0902f6;

        public static final int txtnik = 0x7f0902f7;

        public static final int txtnikpenerima = 0x7f0902f8;

        public static final int txtnikpenerimalayout = 0x7f0902f9;

        public static final int txtnikpengganti = 0x7f0902fa;

        public static final int txtnobast = 0x7f0902fb;

        public static final int txtnodo = 0x7f0902fc;

        public static final int txtnodoc = 0x7f0902fd;

        public static final int txtnodocout = 0x7f0902fe;

        public static final int txtnodocument = 0x7f0902ff;

        public static final int txtnodocupload = 0x7f090300;

        public static final int txtnodsk = 0x7f090301;

        public static final int txtnodtt = 0x7f090302;

        public static final int txtnohp = 0x7f090303;

        public static final int txtnokpm = 0x7f090304;

        public static final int txtnopbp = 0x7f090305;

        public static final int txtnospm = 0x7f090306;

        public static final int txtnospmdrop = 0x7f090307;

        public static final int txtnotruk = 0x7f090308;

        public static final int txtnotrukdrop = 0x7f090309;

        public static final int txtpassword = 0x7f09030a;

        public static final int txtpbp = 0x7f09030b;

        public static final int txtpekerjaan = 0x7f09030c;

        public static final int txtpenerima = 0x7f09030d;

        public static final int txtpesan = 0x7f09030e;

        public static final int txtpesannull = 0x7f09030f;

        public static final int txtphoto = 0x7f090310;

        public static final int txtphotoktp = 0x7f090311;

        public static final int txtpropinsi = 0x7f090312;

        public static final int txtrt = 0x7f090313;

        public static final int txtrw = 0x7f090314;

        public static final int txtscan = 0x7f090315;

        public static final int txtscanicon = 0x7f090316;

        public static final int txtselamat = 0x7f090317;

        public static final int txtselisih = 0x7f090318;

        public static final int txtserah = 0x7f090319;

        public static final int txtsisa = 0x7f09031a;

        public static final int txtsisaalokasi = 0x7f09031b;

        public static final int txtsopir = 0x7f09031c;

        public static final int txtsopirdrop = 0x7f09031d;

        public static final int txtstatus = 0x7f09031e;

        public static final int txtstatuspbp = 0x7f09031f;

        public static final int txttahap = 0x7f090320;

        public static final int txttanggal = 0x7f090321;

        public static final int txttgl = 0x7f090322;

        public static final int txttglakhir = 0x7f090323;

        public static final int txttglawal = 0x7f090324;

        public static final int txttgldoc = 0x7f090325;

        public static final int txttgldocout = 0x7f090326;

        public static final int txttgldok = 0x7f090327;

        public static final int txttgldrop = 0x7f090328;

        public static final int txttglentri = 0x7f090329;

        public static final int txttglserah = 0x7f09032a;

        public static final int txttglupload = 0x7f09032b;

        public static final int txttotalberat = 0x7f09032c;

        public static final int txttotaldrop = 0x7f09032d;

        public static final int txttotalpaket = 0x7f09032e;

        public static final int txttrkel = 0x7f09032f;

        public static final int txttrpbp = 0x7f090330;

        public static final int txttujuan = 0x7f090331;

        public static final int txtuserid = 0x7f090332;

        public static final int txtuseridupload = 0x7f090333;

        public static final int txtwilayah = 0x7f090334;

        public static final int viewfoto = 0x7f090341;

        public static final int viewktp = 0x7f090342;

        public static final int viewphoto = 0x7f090343;

        public static final int webView = 0x7f090347;
    }

    public static final class layout {
        private layout() {}

        public static final int activity_alapentri_offline = 0x7f0c001c;

        public static final int activity_detail_verifikasi_dpoint = 0x7f0c001d;

        public static final int activity_detaildrop = 0x7f0c001e;

        public static final int activity_detailmaps = 0x7f0c001f;

        public static final int activity_detailpkpm = 0x7f0c0020;

        public static final int activity_detailverifikasi = 0x7f0c0021;

        public static final int activity_detilupload = 0x7f0c0022;

        public static final int activity_entri_offline_pbp_pengganti = 0x7f0c0023;

        public static final int activity_entri_offline_perwakilan = 0x7f0c0024;

        public static final int activity_entri_offline_perwakilankhusus_main = 0x7f0c0025;

        public static final int activity_entri_pbp_offline = 0x7f0c0026;

        public static final int activity_entri_pkpm = 0x7f0c0027;

        public static final int activity_entri_pkpm_sekaligus = 0x7f0c0028;

        public static final int activity_entridroppoint = 0x7f0c0029;

        public static final int activity_filter_droppoint = 0x7f0c002a;

        public static final int activity_filterdashboard = 0x7f0c002b;

        public static final int activity_filterdrop = 0x7f0c002c;

        public static final int activity_filterlappkpm_main = 0x7f0c002d;

        public static final int activity_filterverifikasi = 0x7f0c002e;

        public static final int activity_izincamera = 0x7f0c002f;

        public static final int activity_izinlokasi = 0x7f0c0030;

        public static final int activity_keterangantempattinggal = 0x7f0c0031;

        public static final int activity_lap_drop = 0x7f0c0032;

        public static final int activity_lapmenuserah = 0x7f0c0033;

        public static final int activity_laporansisapbp = 0x7f0c0034;

        public static final int activity_lappkpm = 0x7f0c0035;

        public static final int activity_lapupload = 0x7f0c0036;

        public static final int activity_login = 0x7f0c0037;

        public static final int activity_main = 0x7f0c0038;

        public static final int activity_menu_master = 0x7f0c0039;

        public static final int activity_menu_master_drop = 0x7f0c003a;

        public static final int activity_menu_utama = 0x7f0c003b;

        public static final int activity_menuadmin = 0x7f0c003c;

        public static final int activity_modedev = 0x7f0c003d;

        public static final int activity_new_course = 0x7f0c003e;

        public static final int activity_penyerahan_pbp = 0x7f0c003f;

        public static final int activity_pesan_main = 0x7f0c0040;

        public static final int activity_sptjmpengganti = 0x7f0c0041;

        public static final int activity_sptjmperwakilan = 0x7f0c0042;

        public static final int activity_sptjmperwakilankhsusu = 0x7f0c0043;

        public static final int activity_tracking_dokumen = 0x7f0c0044;

        public static final int activity_tracking_khusus = 0x7f0c0045;

        public static final int activity_trackingpkpm = 0x7f0c0046;

        public static final int activity_updatedocout = 0x7f0c0047;

        public static final int activity_uploaddoc = 0x7f0c0048;

        public static final int activity_uploadpdf = 0x7f0c0049;

        public static final int activity_verifikasi_dpoint = 0x7f0c004a;

        public static final int activity_verifikasidokumen = 0x7f0c004b;

        public static final int activity_verifikasifoto = 0x7f0c004c;

        public static final int activity_viewfoto = 0x7f0c004d;

        public static final int activity_webview = 0x7f0c004e;

        public static final int course_rv_item = 0x7f0c0050;

        public static final int dropdown_item = 0x7f0c0061;

        public static final int viewdrop = 0x7f0c00aa;

        public static final int viewoffline = 0x7f0c00ab;

        public static final int viewrekapdrop = 0x7f0c00ac;

        public static final int viewrekapserah = 0x7f0c00ad;

        public static final int viewsisapbp = 0x7f0c00ae;

        public static final int viewuangjalan = 0x7f0c00af;

        public static final int viewupload = 0x7f0c00b0;

        public static final int viewverifikasidoc = 0x7f0c00b1;

        public static final int viewverifikasidpoint = 0x7f0c00b2;
    }

    public static final class mipmap {
        private mipmap() {}

        public static final int ic_iconv2 = 0x7f0e0000;

        public static final int ic_iconv2_foreground = 0x7f0e0001;

        public static final int ic_iconv2_round = 0x7f0e0002;

        public static final int ic_launcher = 0x7f0e0003;

        public static final int ic_launcher_round = 0x7f0e0004;

        public static final int ic_logoapp = 0x7f0e0005;

        public static final int ic_logoapp_foreground = 0x7f0e0006;

        public static final int ic_logoapp_round = 0x7f0e0007;
    }

    public static final class raw {
        private raw() {}

        public static final int click = 0x7f100000;

        public static final int error = 0x7f100001;
    }

    public static final class string {
        private string() {}

        public static final int action_sign_in = 0x7f11001c;

        public static final int action_sign_in_short = 0x7f11001d;

        public static final int akses_camera = 0x7f11001e;

        public static final int akses_lokasi_kordinat = 0x7f11001f;

        public static final int alamat = 0x7f110020;

        public static final int alokasi = 0x7f110021;

        public static final int aplikasi_versi_1_0_0_dev = 0x7f110023;

        public static final int app_name = 0x7f110024;

        public static final int berat = 0x7f110026;

        public static final int berat_alokasi = 0x7f110027;

        public static final int berat_sisa = 0x7f110028;

        public static final int edit = 0x7f11004f;

        public static final int google_maps_key = 0x7f110055;

        public static final int gps_status = 0x7f110056;

        public static final int ijincameratext = 0x7f110059;

        public static final int ijinlokasitext = 0x7f11005a;

        public static final int invalid_password = 0x7f11005b;

        public static final int invalid_username = 0x7f11005c;

        public static final int izin_aplikasi = 0x7f11005e;

        public static final int koperasi_asosiasi = 0x7f11005f;

        public static final int link_aplikasi = 0x7f110060;

        public static final int link_gambar_READ = 0x7f110061;

        public static final int link_gambar_TR = 0x7f110062;

        public static final int link_cadangan_1 = 0x7f1100f0;

        public static final int link_cadangan_2 = 0x7f1100f1;

        public static final int link_cadangan_3 = 0x7f1100f2;

        public static final int link_cadangan_4 = 0x7f1100f3;

        public static final int link_cadangan_10 = 0x7f1100f4;

        public static final int link_cadangan_20 = 0x7f1100f5;

        public static final int link_cadangan_30 = 0x7f1100f6;

        public static final int link_cadangan_40 = 0x7f1100f7;

        public static final int link_cadangan_50 = 0x7f1100f8;

        public static final int login_failed = 0x7f110063;

        public static final int min = 0x7f11008a;

        public static final int nama = 0x7f1100c9;

        public static final int nama_penerima = 0x7f1100ca;

        public static final int nik = 0x7f1100cb;

        public static final int no_kpm = 0x7f1100cc;

        public static final int no_nik = 0x7f1100cd;

        public static final int papaninformasi = 0x7f1100ce;

        public static final int password = 0x7f1100cf;

        public static final int penerimaan_drop_point = 0x7f1100d5;

        public static final int penyerahan_pkpm = 0x7f1100d6;

        public static final int penyerahan_pkpm_bertahap = 0x7f1100d7;

        public static final int penyerahan_pkpm_sekaligus = 0x7f1100d8;

        public static final int prompt_email = 0x7f1100d9;

        public static final int prompt_password = 0x7f1100da;

        public static final int sisa = 0x7f1100e1;

        public static final int titikdua = 0x7f1100e3;

        public static final int title_activity_entri_offline_perwakilan = 0x7f1100e4;

        public static final int todo = 0x7f1100e5;

        public static final int user_id = 0x7f1100e6;

        public static final int welcome = 0x7f1100e7;
    }

    public static final class style {
        private style() {}

        public static final int AppThemebackground = 0x7f12000b;

        public static final int AppThemebodas = 0x7f12000c;

        public static final int AppThemehideung = 0x7f12000d;

        public static final int AppThemehideungkadua = 0x7f12000e;

        public static final int AppThemehideungkatilu = 0x7f12000f;

        public static final int Appthemecoba = 0x7f120010;

        public static final int Base_Theme_DTKS = 0x7f12005f;

        public static final int Base_Theme_DTKS2 = 0x7f120060;

        public static final int Button_White = 0x7f120127;

        public static final int CustomAlertDialogStyle = 0x7f12012b;

        public static final int MyTheme = 0x7f120140;

        public static final int TextLimitError = 0x7f12024b;

        public static final int TextLimitStyle = 0x7f12024c;

        public static final int Theme_Astrid = 0x7f120263;

        public static final int Theme_DTKS = 0x7f120264;

        public static final int Theme_odading = 0x7f1202b8;

        public static final int Theme_odading2 = 0x7f1202b9;

        public static final int Widget_App_Button_OutlinedButton_IconOnly = 0x7f12032c;
    }

    public static final class xml {
        private xml() {}

        public static final int backup_rules = 0x7f140000;

        public static final int data_extraction_rules = 0x7f140001;
    }
}
