// Stand-in for the app's backend (stubs/): the embedded H2 database.
package stubs.server;

import java.nio.file.Path;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.ResultSetMetaData;
import java.sql.SQLException;
import java.sql.Statement;
import java.sql.Timestamp;
import java.time.LocalDateTime;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Properties;

/**
 * One connection for the JVM, shared through the system properties so that every class loader
 * (Robolectric has one per sandbox) reaches the same data. Every call locks on it: a handler that
 * must check and then write without another request in between holds {@code synchronized (Db.lock())}
 * around both. Values are parameters; rows come back as column (lower case) to text, SQL NULL as "".
 */
public final class Db {

    private static final String SHARED = "stubs.server.Db.connection";
    private static volatile Connection conn;

    private Db() {}

    static void open() throws SQLException {
        synchronized (System.getProperties()) {
            if (System.getProperties().get(SHARED) == null) {
                System.getProperties().put(SHARED, new org.h2.Driver().connect("jdbc:h2:mem:astrid;DB_CLOSE_DELAY=-1", new Properties()));
            }
        }
    }

    /** The shared connection, which is also the lock; starts the server when nothing in this JVM has. */
    public static Connection lock() {
        Connection c = conn;
        if (c == null) {
            if (System.getProperties().get(SHARED) == null) {
                BackendServer.start();
            }
            c = (Connection) System.getProperties().get(SHARED);
            conn = c;
        }
        return c;
    }

    static void runScript(Path file) {
        synchronized (lock()) {
            execute("RUNSCRIPT FROM '" + file.toAbsolutePath().toString().replace("'", "''") + "' CHARSET 'UTF-8'");
        }
    }

    static void execute(String sql) {
        synchronized (lock()) {
            try (Statement st = lock().createStatement()) {
                st.execute(sql);
            } catch (SQLException e) {
                throw new IllegalStateException(e.getMessage(), e);
            }
        }
    }

    public static List<Map<String, String>> rows(String sql, Object... args) {
        synchronized (lock()) {
            try (PreparedStatement ps = prepare(sql, args); ResultSet rs = ps.executeQuery()) {
                ResultSetMetaData md = rs.getMetaData();
                List<Map<String, String>> out = new ArrayList<>();
                while (rs.next()) {
                    Map<String, String> row = new LinkedHashMap<>();
                    for (int i = 1; i <= md.getColumnCount(); i++) {
                        String v = rs.getString(i);
                        row.put(md.getColumnLabel(i).toLowerCase(Locale.ROOT), v == null ? "" : v);
                    }
                    out.add(row);
                }
                return out;
            } catch (SQLException e) {
                throw new IllegalStateException(e.getMessage(), e);
            }
        }
    }

    /** The first row, or null. */
    public static Map<String, String> row(String sql, Object... args) {
        synchronized (lock()) {
            List<Map<String, String>> rows = rows(sql, args);
            return rows.isEmpty() ? null : rows.get(0);
        }
    }

    /** The first column of every row. */
    public static List<String> list(String sql, Object... args) {
        synchronized (lock()) {
            List<String> out = new ArrayList<>();
            for (Map<String, String> row : rows(sql, args)) {
                out.add(row.values().iterator().next());
            }
            return out;
        }
    }

    /** The first column of the first row, or null. */
    public static String value(String sql, Object... args) {
        synchronized (lock()) {
            List<String> values = list(sql, args);
            return values.isEmpty() ? null : values.get(0);
        }
    }

    public static byte[] bytes(String sql, Object... args) {
        synchronized (lock()) {
            try (PreparedStatement ps = prepare(sql, args); ResultSet rs = ps.executeQuery()) {
                return rs.next() ? rs.getBytes(1) : null;
            } catch (SQLException e) {
                throw new IllegalStateException(e.getMessage(), e);
            }
        }
    }

    public static int update(String sql, Object... args) {
        synchronized (lock()) {
            try (PreparedStatement ps = prepare(sql, args)) {
                return ps.executeUpdate();
            } catch (SQLException e) {
                throw new IllegalStateException(e.getMessage(), e);
            }
        }
    }

    /** Runs an INSERT and returns the generated key (IDENTITY column), or -1. */
    public static long insert(String sql, Object... args) {
        synchronized (lock()) {
            try (PreparedStatement ps = lock().prepareStatement(sql, Statement.RETURN_GENERATED_KEYS)) {
                bind(ps, args);
                ps.executeUpdate();
                try (ResultSet keys = ps.getGeneratedKeys()) {
                    return keys.next() ? keys.getLong(1) : -1;
                }
            } catch (SQLException e) {
                throw new IllegalStateException(e.getMessage(), e);
            }
        }
    }

    /** Now, to the second (TIMESTAMP(0) columns). */
    public static Timestamp now() {
        return Timestamp.valueOf(LocalDateTime.now().withNano(0));
    }

    private static PreparedStatement prepare(String sql, Object... args) throws SQLException {
        PreparedStatement ps = lock().prepareStatement(sql);
        bind(ps, args);
        return ps;
    }

    private static void bind(PreparedStatement ps, Object... args) throws SQLException {
        for (int i = 0; i < args.length; i++) {
            ps.setObject(i + 1, args[i]);
        }
    }
}
