// Stand-in for the app's backend (stubs/): stored files (uploads), served back under /read/ and /cadanganN/.
package stubs.server;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.Base64;
import java.util.Locale;

import javax.imageio.ImageIO;

/**
 * Files live in table berkas, keyed by their READ path without a leading "files/" and with '//'
 * collapsed, so img/dokumen/… and files/img/dokumen/… name the same file.
 */
public final class FileStore {

    private FileStore() {}

    public static String normalize(String path) {
        String p = path.replace('\\', '/').replaceAll("/{2,}", "/");
        while (p.startsWith("/")) {
            p = p.substring(1);
        }
        return p.startsWith("files/") ? p.substring(6) : p;
    }

    public static String name(String path) {
        String p = normalize(path);
        return p.substring(p.lastIndexOf('/') + 1);
    }

    public static void save(String path, byte[] data) {
        String p = normalize(path);
        Db.update("MERGE INTO berkas (path, nama, isi, tanggal) KEY (path) VALUES (?, ?, ?, ?)", p, name(p), data, Db.now());
    }

    public static byte[] get(String path) {
        return Db.bytes("SELECT isi FROM berkas WHERE path = ?", normalize(path));
    }

    public static boolean exists(String path) {
        return Db.value("SELECT path FROM berkas WHERE path = ?", normalize(path)) != null;
    }

    /** The newest file of that name, whatever its folder. */
    public static byte[] byName(String name) {
        return Db.bytes("SELECT isi FROM berkas WHERE nama = ? ORDER BY tanggal DESC, path LIMIT 1", name);
    }

    /** Base64 (with or without newlines, '+' possibly turned to ' ') to bytes; null when empty or invalid. */
    public static byte[] decodeBase64(String b64) {
        String b = b64 == null ? "" : b64.replace(' ', '+').replaceAll("\\s", "");
        if (b.isEmpty()) {
            return null;
        }
        try {
            return Base64.getDecoder().decode(b);
        } catch (IllegalArgumentException e) {
            return null;
        }
    }

    /** Spaces and dots removed, as the READ paths name regions. */
    public static String clean(String s) {
        return s.replace(" ", "").replace(".", "");
    }

    /** tahap/propinsi/kota/kecamatan/kelurahan of the READ paths (F). */
    public static String folder(String tahap, String propinsi, String kota, String kecamatan, String kelurahan) {
        return clean(tahap) + "/" + clean(propinsi) + "/" + clean(kota) + "/" + clean(kecamatan) + "/" + clean(kelurahan);
    }

    public static String contentType(String name) {
        String n = name.toLowerCase(Locale.ROOT);
        if (n.endsWith(".png")) {
            return "image/png";
        }
        if (n.endsWith(".jpg") || n.endsWith(".jpeg")) {
            return "image/jpeg";
        }
        if (n.endsWith(".pdf")) {
            return "application/pdf";
        }
        return "application/octet-stream";
    }

    /** The server's own pictures: nopic.png and the profile fallback user.jpg. */
    static void init() {
        save("nopic.png", picture("png", 0xd0d0d0, 0x808080));
        save("img/profile/user.jpg", picture("jpg", 0xc8dcf0, 0x3c6e9c));
    }

    private static byte[] picture(String format, int background, int mark) {
        int size = 64;
        BufferedImage img = new BufferedImage(size, size, BufferedImage.TYPE_INT_RGB);
        for (int y = 0; y < size; y++) {
            for (int x = 0; x < size; x++) {
                boolean onMark = Math.abs(x - y) < 3 || Math.abs(x + y - size + 1) < 3;
                img.setRGB(x, y, onMark ? mark : background);
            }
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try {
            ImageIO.write(img, format, out);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        return out.toByteArray();
    }
}
