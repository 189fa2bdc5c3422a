-- Stand-in for the app's backend (stubs/): the data model (H2). BackendServer.reset() drops every object,
-- runs this file, then seed.sql and any seed-*.sql beside it (sorted by name).
-- Times are TIMESTAMP(0) (read back as "yyyy-MM-dd HH:mm:ss"); the server passes them as parameters.

-- App key, accepted app generation (tokenkey), current version (cekversi), token lifetime.
CREATE TABLE app_versi (
  id INT PRIMARY KEY,
  tokenkey VARCHAR(64) NOT NULL,
  generasi VARCHAR(8) NOT NULL,
  appgen VARCHAR(8) NOT NULL,
  namaversi VARCHAR(80) NOT NULL,
  url VARCHAR(200) NOT NULL,
  token_menit INT NOT NULL
);

CREATE TABLE kantor (
  idkantor VARCHAR(10) PRIMARY KEY,      -- first 2 chars = chars 3-4 of its PBP numbers
  namakantor VARCHAR(80) NOT NULL,
  alamatkantor VARCHAR(160) NOT NULL
);

-- hakakses: 20 field officer, 30 drop point, 98 tracking, 12 admin. iduser is also the login id.
CREATE TABLE pengguna (
  iduser VARCHAR(30) PRIMARY KEY,
  password VARCHAR(60) NOT NULL,
  nama VARCHAR(80) NOT NULL,
  idkantor VARCHAR(10) NOT NULL REFERENCES kantor(idkantor),
  hakakses VARCHAR(4) NOT NULL,
  foto VARCHAR(120) NOT NULL DEFAULT 'user.jpg',
  keterangan VARCHAR(160) NOT NULL DEFAULT '',
  limitfile INT NOT NULL DEFAULT 5,      -- MB
  aktif BOOLEAN NOT NULL DEFAULT TRUE
);

CREATE TABLE token (
  token VARCHAR(64) PRIMARY KEY,
  iduser VARCHAR(30) NOT NULL REFERENCES pengguna(iduser),
  imei VARCHAR(60) NOT NULL DEFAULT '',
  dibuat TIMESTAMP(0) NOT NULL,
  berlaku_sampai TIMESTAMP(0) NOT NULL
);

-- Regions: tahap (code|label), propinsi per office, kota/kab, kecamatan, kelurahan.
CREATE TABLE tahap (
  kode VARCHAR(10) PRIMARY KEY,
  nama VARCHAR(60) NOT NULL
);
CREATE TABLE propinsi (
  id INT PRIMARY KEY,
  nama VARCHAR(60) NOT NULL,             -- keep dot-free
  idkantor VARCHAR(10) NOT NULL REFERENCES kantor(idkantor)
);
CREATE TABLE kota (
  id INT PRIMARY KEY,
  nama VARCHAR(60) NOT NULL,
  propinsi_id INT NOT NULL REFERENCES propinsi(id)
);
CREATE TABLE kecamatan (
  id INT PRIMARY KEY,
  nama VARCHAR(60) NOT NULL,
  kota_id INT NOT NULL REFERENCES kota(id)
);
CREATE TABLE kelurahan (
  id INT PRIMARY KEY,
  nama VARCHAR(60) NOT NULL,
  kecamatan_id INT NOT NULL REFERENCES kecamatan(id)
);
CREATE VIEW v_wilayah AS
  SELECT l.id AS kelurahan_id, p.nama AS propinsi, k.nama AS kota, c.nama AS kecamatan, l.nama AS kelurahan,
         p.idkantor AS idkantor, p.id AS propinsi_id, k.id AS kota_id, c.id AS kecamatan_id
  FROM kelurahan l JOIN kecamatan c ON c.id = l.kecamatan_id JOIN kota k ON k.id = c.kota_id
  JOIN propinsi p ON p.id = k.propinsi_id;

-- PBP/KPM recipients. alokasisisa = alokasi - kg handed over (penyerahan); jumlahuang = alokasisisa * harga.
CREATE TABLE pbp (
  nopbp VARCHAR(30) PRIMARY KEY,         -- nokpm
  nodsk VARCHAR(40) NOT NULL,            -- DTT/DSK list number
  nik VARCHAR(20) NOT NULL,
  nama VARCHAR(80) NOT NULL,
  alamat VARCHAR(160) NOT NULL,
  alokasi INT NOT NULL,                  -- kg
  alokasiawal INT NOT NULL,
  harga INT NOT NULL,                    -- per kg
  koperasi VARCHAR(80) NOT NULL,
  tahap VARCHAR(10) NOT NULL REFERENCES tahap(kode),
  kelurahan_id INT NOT NULL REFERENCES kelurahan(id),
  idkantor VARCHAR(10) NOT NULL REFERENCES kantor(idkantor)
);

-- One hand-over per PBP. jenis: normal, satukk (statuspenerima 2 + nikkeluarga), pengganti, perwakilan,
-- perwakilankhusus, offline (statusentri), single (kodemenu 01/02/03).
CREATE TABLE penyerahan (
  id IDENTITY PRIMARY KEY,
  nopbp VARCHAR(30) NOT NULL UNIQUE REFERENCES pbp(nopbp),
  jenis VARCHAR(20) NOT NULL,
  statuspenerima VARCHAR(4) NOT NULL DEFAULT '',
  nikkeluarga VARCHAR(20) NOT NULL DEFAULT '',
  statusentri VARCHAR(40) NOT NULL DEFAULT '',
  kodemenu VARCHAR(4) NOT NULL DEFAULT '',
  nodtt VARCHAR(40) NOT NULL DEFAULT '',
  namapenerima VARCHAR(80) NOT NULL,
  nik VARCHAR(20) NOT NULL DEFAULT '',   -- NIK of the pengganti/perwakilan
  pekerjaan VARCHAR(80) NOT NULL DEFAULT '',
  alamatpengganti VARCHAR(160) NOT NULL DEFAULT '',
  alasan VARCHAR(120) NOT NULL DEFAULT '',
  rt VARCHAR(5) NOT NULL DEFAULT '',
  rw VARCHAR(5) NOT NULL DEFAULT '',
  berat INT NOT NULL,                    -- kg handed over (the remaining allocation at that time)
  beratawal VARCHAR(20) NOT NULL DEFAULT '',
  beratsisa VARCHAR(20) NOT NULL DEFAULT '',
  jumlahuang VARCHAR(20) NOT NULL DEFAULT '',
  latitude VARCHAR(30) NOT NULL DEFAULT '',
  longitude VARCHAR(30) NOT NULL DEFAULT '',
  namafilefoto VARCHAR(120) NOT NULL DEFAULT '',
  namafilefotoktp VARCHAR(120) NOT NULL DEFAULT '',
  foldernya VARCHAR(200) NOT NULL,       -- tahap/prop/kab/kec/kel as in the READ paths
  idkantor VARCHAR(10) NOT NULL,
  iduser VARCHAR(30) NOT NULL,
  tanggal TIMESTAMP(0) NOT NULL
);

-- Reason lists (jenis 'pengganti' / 'perwakilan'), kinds of hand-over (01/02/03), document types (kode 4/6/other).
CREATE TABLE alasan (
  jenis VARCHAR(12) NOT NULL,
  kode VARCHAR(6) NOT NULL,
  nama VARCHAR(80) NOT NULL,
  PRIMARY KEY (jenis, kode)
);
CREATE TABLE jenis_penyerahan (
  kode VARCHAR(4) PRIMARY KEY,
  nama VARCHAR(80) NOT NULL
);
CREATE TABLE jenis_dokumen (
  kode VARCHAR(6) PRIMARY KEY,
  nama VARCHAR(80) NOT NULL
);

-- Warehouses, DO/SPM (nomordo), drop points (BAST nodpb) and their delivery with verification.
CREATE TABLE gudang (
  idgudang VARCHAR(20) PRIMARY KEY,
  namagudang VARCHAR(80) NOT NULL,
  alamat VARCHAR(160) NOT NULL DEFAULT '',
  idkantor VARCHAR(10) NOT NULL REFERENCES kantor(idkantor)
);
CREATE TABLE spm (
  nodo VARCHAR(40) PRIMARY KEY,
  idgudang VARCHAR(20) NOT NULL REFERENCES gudang(idgudang),
  nopol VARCHAR(20) NOT NULL,
  namasopir VARCHAR(80) NOT NULL,
  nohp VARCHAR(20) NOT NULL,
  tahap VARCHAR(10) NOT NULL REFERENCES tahap(kode),
  kelurahan_id INT NOT NULL REFERENCES kelurahan(id),
  idkantor VARCHAR(10) NOT NULL REFERENCES kantor(idkantor),
  tanggal DATE NOT NULL
);
CREATE TABLE bast (
  nodpb VARCHAR(40) PRIMARY KEY,         -- BAST number scanned at the drop point (nobast)
  nodo VARCHAR(40) NOT NULL REFERENCES spm(nodo),
  nodsk VARCHAR(40) NOT NULL,            -- nodtt
  jmlpaket INT NOT NULL,
  totalberat INT NOT NULL,
  satuan VARCHAR(10) NOT NULL DEFAULT 'Kg',
  alamatdrop VARCHAR(160) NOT NULL,
  tahap VARCHAR(10) NOT NULL REFERENCES tahap(kode),
  kelurahan_id INT NOT NULL REFERENCES kelurahan(id),
  idkantor VARCHAR(10) NOT NULL REFERENCES kantor(idkantor)
);
-- sttverifikasi: '0' new, '1' accepted, '2' photo replaced (file under .../droppointrevisi/).
CREATE TABLE penyerahan_drop (
  id IDENTITY PRIMARY KEY,
  nodpb VARCHAR(40) NOT NULL UNIQUE REFERENCES bast(nodpb),
  nodo VARCHAR(40) NOT NULL,
  nodsk VARCHAR(40) NOT NULL,
  idkantor VARCHAR(10) NOT NULL,
  berat VARCHAR(20) NOT NULL DEFAULT '',
  beratselisih VARCHAR(20) NOT NULL DEFAULT '',
  idgudang VARCHAR(20) NOT NULL DEFAULT '',
  keterangan VARCHAR(200) NOT NULL DEFAULT '',
  latitude VARCHAR(30) NOT NULL DEFAULT '',
  longitude VARCHAR(30) NOT NULL DEFAULT '',
  ftgudang VARCHAR(120) NOT NULL DEFAULT '',
  ftpengirim VARCHAR(120) NOT NULL DEFAULT '',
  ftsuratjalan VARCHAR(120) NOT NULL DEFAULT '',
  ftpenyerahan VARCHAR(120) NOT NULL DEFAULT '',
  foldernya VARCHAR(200) NOT NULL,
  iduser VARCHAR(30) NOT NULL,
  tanggal TIMESTAMP(0) NOT NULL,
  sttverifikasi CHAR(1) NOT NULL DEFAULT '0',
  tglverifikasi TIMESTAMP(0),
  userverifikasi VARCHAR(30)
);

-- Doc-out of a DO.
CREATE TABLE docout (
  id IDENTITY PRIMARY KEY,
  nomordo VARCHAR(40) NOT NULL REFERENCES spm(nodo),
  nomordocout VARCHAR(40) NOT NULL,
  tanggaldoc DATE NOT NULL,
  iduser VARCHAR(30) NOT NULL,
  idkantor VARCHAR(10) NOT NULL,
  namafile VARCHAR(160) NOT NULL,
  tglentri TIMESTAMP(0) NOT NULL,
  UNIQUE (nomordo, nomordocout)
);

-- Uploaded documents. sttverifikasi: '0' new, '1' valid, '2' rejected.
CREATE TABLE dokumen (
  id IDENTITY PRIMARY KEY,
  nodoc VARCHAR(60) NOT NULL,
  kodedokumen VARCHAR(6) NOT NULL REFERENCES jenis_dokumen(kode),
  tgldoc DATE NOT NULL,
  iduser VARCHAR(30) NOT NULL,           -- userentri
  idkantor VARCHAR(10) NOT NULL,
  nomordo VARCHAR(40),                   -- nospm
  tahap VARCHAR(10),
  kelurahan_id INT REFERENCES kelurahan(id),
  namafile VARCHAR(160) NOT NULL,
  filedokumen VARCHAR(300) NOT NULL,     -- READ path of the stored file
  extfile VARCHAR(10) NOT NULL,
  tglentri TIMESTAMP(0) NOT NULL,
  sttverifikasi CHAR(1) NOT NULL DEFAULT '0',
  tglverifikasi TIMESTAMP(0),
  userverifikasi VARCHAR(30),
  UNIQUE (nodoc, kodedokumen)
);

-- Stored files (uploads and the server's own nopic.png / user.jpg), keyed by READ path without "files/":
-- e.g. img/dokumen/1/JAWABARAT/KOTABANDUNG/COBLONG/DAGO/PB3273010001.jpg, img/profile/petugas32.jpg.
CREATE TABLE berkas (
  path VARCHAR(400) PRIMARY KEY,
  nama VARCHAR(200) NOT NULL,
  isi BLOB NOT NULL,
  tanggal TIMESTAMP(0) NOT NULL
);
CREATE INDEX berkas_nama ON berkas(nama);
