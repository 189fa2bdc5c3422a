-- Stand-in for the app's backend (stubs/): seed data, loaded after schema.sql by BackendServer.reset().
--
-- Users (login id = iduser / password / hakakses / idkantor):
--   petugas32  / rahasia32 / 20 field officer / 32001 (KANTOR CABANG BANDUNG)
--   petugas35  / rahasia35 / 20 field officer / 35001 (KANTOR CABANG SURABAYA)
--   drop32     / rahasia32 / 30 drop point    / 32001
--   lacak32    / rahasia32 / 98 tracking      / 32001
--   admin32    / rahasia32 / 12 admin         / 32001
--   nonaktif32 / rahasia32 / 20, inactive: tokenkey answers "Tidakaktif"
-- tokenkey accepts tokenkey "YOUR_TOKEN_KEY" with generasi "22"; cekversi answers appgen "20". Tokens live 480 min.
--
-- Regions (tahap|propinsi|kota|kecamatan|kelurahan) and PBP numbers (chars 3-4 = idkantor chars 1-2):
--   1|JAWA BARAT|KOTA BANDUNG|COBLONG|DAGO            PB3273010001 Siti Aminah, PB3273010002 Budi Santoso,
--                                                      PB3273010004 Ujang Sukmana (no NIK: the app refuses it)
--   2|JAWA BARAT|KOTA BANDUNG|COBLONG|DAGO            PB3273010003 Dewi Lestari
--   1|JAWA BARAT|KOTA BANDUNG|COBLONG|LEBAK SIUH      PB3273020001 Rahmat Hidayat, PB3273020002 Nani Suryani
--   1|JAWA TIMUR|KOTA SURABAYA|GUBENG|AIRLANGGA       PB3578010001 Slamet Riyadi, PB3578010002 Sri Wahyuni
--   1|JAWA TIMUR|KAB. SIDOARJO|WARU|KEPUH KIRIMAN     PB3515010001 Agus Salim, PB3515010002 Lilis Suryani
-- Every PBP: alokasi 20 Kg, harga 12000 per Kg, no hand-over yet.

INSERT INTO app_versi VALUES (1, 'YOUR_TOKEN_KEY', '22', '20', 'ASTRID Versi 20', 'http://app-portal.example/astrid/unduh', 480);

INSERT INTO kantor VALUES
  ('32001', 'KANTOR CABANG BANDUNG', 'Jl. Asia Afrika No. 10, Bandung'),
  ('35001', 'KANTOR CABANG SURABAYA', 'Jl. Pahlawan No. 5, Surabaya');

INSERT INTO pengguna (iduser, password, nama, idkantor, hakakses, foto, keterangan, limitfile, aktif) VALUES
  ('petugas32', 'rahasia32', 'Asep Sunandar', '32001', '20', 'user.jpg', 'Petugas Juru Serah', 5, TRUE),
  ('petugas35', 'rahasia35', 'Bambang Wijaya', '35001', '20', 'user.jpg', 'Petugas Juru Serah', 5, TRUE),
  ('drop32', 'rahasia32', 'Dedi Kurniawan', '32001', '30', 'user.jpg', 'Petugas Drop Point', 5, TRUE),
  ('lacak32', 'rahasia32', 'Lina Marlina', '32001', '98', 'user.jpg', 'Tracking', 5, TRUE),
  ('admin32', 'rahasia32', 'Hendra Gunawan', '32001', '12', 'user.jpg', 'Admin Verifikasi', 5, TRUE),
  ('nonaktif32', 'rahasia32', 'Yayan Ruhiyat', '32001', '20', 'user.jpg', 'Tidak aktif', 5, FALSE);

INSERT INTO tahap VALUES ('1', 'TAHAP 1 2024'), ('2', 'TAHAP 2 2024');

INSERT INTO propinsi VALUES (32, 'JAWA BARAT', '32001'), (35, 'JAWA TIMUR', '35001');
INSERT INTO kota VALUES (3273, 'KOTA BANDUNG', 32), (3578, 'KOTA SURABAYA', 35), (3515, 'KAB. SIDOARJO', 35);
INSERT INTO kecamatan VALUES (327301, 'COBLONG', 3273), (357801, 'GUBENG', 3578), (351501, 'WARU', 3515);
INSERT INTO kelurahan VALUES
  (32730101, 'DAGO', 327301), (32730102, 'LEBAK SIUH', 327301),
  (35780101, 'AIRLANGGA', 357801), (35150101, 'KEPUH KIRIMAN', 351501);

INSERT INTO pbp (nopbp, nodsk, nik, nama, alamat, alokasi, alokasiawal, harga, koperasi, tahap, kelurahan_id, idkantor) VALUES
  ('PB3273010001', 'DTT-3273-0101', '3273014101850001', 'Siti Aminah', 'Jl. Dago No. 1 RT 01 RW 02', 20, 20, 12000, 'KOPERASI MITRA DAGO', '1', 32730101, '32001'),
  ('PB3273010002', 'DTT-3273-0101', '3273010202800002', 'Budi Santoso', 'Jl. Dago No. 7 RT 03 RW 02', 20, 20, 12000, 'KOPERASI MITRA DAGO', '1', 32730101, '32001'),
  ('PB3273010003', 'DTT-3273-0101-2', '3273014303900003', 'Dewi Lestari', 'Jl. Dago No. 12 RT 04 RW 01', 20, 20, 12000, 'KOPERASI MITRA DAGO', '2', 32730101, '32001'),
  ('PB3273010004', 'DTT-3273-0101', '', 'Ujang Sukmana', 'Jl. Dago No. 20 RT 05 RW 01', 20, 20, 12000, 'KOPERASI MITRA DAGO', '1', 32730101, '32001'),
  ('PB3273020001', 'DTT-3273-0102', '3273010505750004', 'Rahmat Hidayat', 'Jl. Lebak Siuh No. 3 RT 02 RW 05', 20, 20, 12000, 'KOPERASI LEBAK SIUH', '1', 32730102, '32001'),
  ('PB3273020002', 'DTT-3273-0102', '3273014606820005', 'Nani Suryani', 'Jl. Lebak Siuh No. 9 RT 02 RW 05', 20, 20, 12000, 'KOPERASI LEBAK SIUH', '1', 32730102, '32001'),
  ('PB3578010001', 'DTT-3578-0101', '3578010707700006', 'Slamet Riyadi', 'Jl. Airlangga No. 4 RT 01 RW 01', 20, 20, 12000, 'KOPERASI AIRLANGGA', '1', 35780101, '35001'),
  ('PB3578010002', 'DTT-3578-0101', '3578014808880007', 'Sri Wahyuni', 'Jl. Airlangga No. 15 RT 06 RW 03', 20, 20, 12000, 'KOPERASI AIRLANGGA', '1', 35780101, '35001'),
  ('PB3515010001', 'DTT-3515-0101', '3515010909650008', 'Agus Salim', 'Jl. Kepuh Kiriman No. 2 RT 01 RW 04', 20, 20, 12000, 'KOPERASI KEPUH', '1', 35150101, '35001'),
  ('PB3515010002', 'DTT-3515-0101', '3515015010920009', 'Lilis Suryani', 'Jl. Kepuh Kiriman No. 8 RT 02 RW 04', 20, 20, 12000, 'KOPERASI KEPUH', '1', 35150101, '35001');

INSERT INTO alasan VALUES
  ('pengganti', '1', 'Meninggal Dunia'), ('pengganti', '2', 'Pindah Domisili'),
  ('pengganti', '3', 'Tidak Ditemukan'), ('pengganti', '4', 'Menolak'),
  ('perwakilan', '1', 'Sakit'), ('perwakilan', '2', 'Bekerja'),
  ('perwakilan', '3', 'Manula'), ('perwakilan', '4', 'Berhalangan Hadir');

INSERT INTO jenis_penyerahan VALUES
  ('01', 'PENYERAHAN PBP_NORMAL'), ('02', 'PENYERAHAN PBP_PENGGANTI'), ('03', 'PENYERAHAN PBP_PERWAKILAN');
