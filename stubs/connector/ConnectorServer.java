// Stand-in for the customer's connector server (not to be had): written from the app's dbrequestmanager protocol.
package connector;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.Reader;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.sql.Clob;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.ResultSetMetaData;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.Base64;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Properties;
import java.util.concurrent.CountDownLatch;

/**
 * The connector the app syncs with: an HTTP server on 127.0.0.1 that answers POST /rdc with the
 * database behind it (H2). schema.sql makes the tables; commands.properties maps each command
 * name to its SQL, values as ? parameters. Both are read from the folder in the system property
 * connector.dir (default stubs/connector, relative to the working directory).
 *
 * Request:  {"method":"query","name":N,"params":[...],"limit":L}            (limit 0 = all rows)
 *           {"method":"batch","commands":[{"name":N,"params":[...]},...]}  (one transaction)
 * Answer:   200 {"columns":[lower-case labels],"rows":[[...],...]}; a command that is no query
 *           answers the column "affectedrows" (a batch one row per command). Errors: 4xx/500 with
 *           the message as text/plain.
 */
public final class ConnectorServer {
	public static final int DEFAULT_PORT = 17178;
	public static final String DEFAULT_DB = "jdbc:h2:mem:connector;DB_CLOSE_DELAY=-1";

	private static HttpServer server;
	private static Connection db;
	private static Properties commands;
	private static CountDownLatch stopped;

	private ConnectorServer() {
	}

	/** java connector.ConnectorServer [port] [jdbc-url]; also -Dconnector.port, -Dconnector.db. */
	public static void main(String[] args) throws Exception {
		int port = args.length > 0 ? Integer.parseInt(args[0]) : Integer.getInteger("connector.port", DEFAULT_PORT);
		String dbUrl = args.length > 1 ? args[1] : System.getProperty("connector.db", DEFAULT_DB);
		int bound = start(port, dbUrl);
		System.out.println("Connector listening on http://127.0.0.1:" + bound + "/rdc (database " + dbUrl + ")");
		Runtime.getRuntime().addShutdownHook(new Thread(ConnectorServer::stop));
		CountDownLatch latch = stopped;
		latch.await();
	}

	/** Opens the database, makes the schema, and serves; port 0 takes a free port. Returns the port. */
	public static synchronized int start(int port, String dbUrl) throws Exception {
		if (server != null)
			throw new IllegalStateException("connector already running on port " + server.getAddress().getPort());
		File dir = new File(System.getProperty("connector.dir", "stubs/connector"));
		File schema = new File(dir, "schema.sql");
		File cmdFile = new File(dir, "commands.properties");
		if (!schema.isFile() || !cmdFile.isFile())
			throw new IllegalStateException("schema.sql and commands.properties not found in " + dir.getAbsolutePath()
					+ " (set -Dconnector.dir)");
		Properties cmds = new Properties();
		try (Reader r = Files.newBufferedReader(cmdFile.toPath(), StandardCharsets.UTF_8)) {
			cmds.load(r);
		}
		Connection c = DriverManager.getConnection(dbUrl, "sa", "");
		try (Statement st = c.createStatement()) {
			st.execute("RUNSCRIPT FROM '" + schema.getAbsolutePath().replace("'", "''") + "' CHARSET 'UTF-8'");
		} catch (Exception e) {
			c.close();
			throw e;
		}
		HttpServer s = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
		s.createContext("/rdc", ConnectorServer::handle);
		s.start();
		commands = cmds;
		db = c;
		server = s;
		stopped = new CountDownLatch(1);
		return s.getAddress().getPort();
	}

	/** Stops serving and closes the database (an in-memory database is gone after this). */
	public static synchronized void stop() {
		if (server == null)
			return;
		server.stop(0);
		server = null;
		try (Statement st = db.createStatement()) {
			st.execute("SHUTDOWN");
		} catch (Exception e) {
			// already closed
		}
		try {
			db.close();
		} catch (Exception e) {
			// already closed
		}
		db = null;
		stopped.countDown();
	}

	private static void handle(HttpExchange ex) {
		int status = 200;
		String type = "application/json; charset=utf-8";
		String answer;
		try {
			if (!"POST".equals(ex.getRequestMethod())) {
				status = 405;
				throw new IllegalArgumentException("Only POST is answered");
			}
			String body;
			try (InputStream in = ex.getRequestBody()) {
				body = new String(in.readAllBytes(), StandardCharsets.UTF_8);
			}
			Map<?, ?> req;
			String method;
			try {
				req = (Map<?, ?>) Json.parse(body);
				method = String.valueOf(req.get("method"));
			} catch (RuntimeException e) {
				status = 400;
				throw e;
			}
			Map<String, Object> res;
			synchronized (ConnectorServer.class) {
				if (db == null)
					throw new IllegalStateException("connector stopped");
				if (method.equals("query"))
					res = query(req);
				else if (method.equals("batch"))
					res = batch(req);
				else {
					status = 400;
					throw new IllegalArgumentException("Unknown method: " + method);
				}
			}
			StringBuilder sb = new StringBuilder();
			Json.write(sb, res);
			answer = sb.toString();
		} catch (Exception e) {
			if (status == 200)
				status = 500;
			type = "text/plain; charset=utf-8";
			answer = e.getMessage() != null ? e.getMessage() : e.toString();
		}
		try {
			byte[] bytes = answer.getBytes(StandardCharsets.UTF_8);
			ex.getResponseHeaders().set("Content-Type", type);
			ex.sendResponseHeaders(status, bytes.length);
			try (OutputStream out = ex.getResponseBody()) {
				out.write(bytes);
			}
		} catch (Exception e) {
			ex.close();
		}
	}

	private static Map<String, Object> query(Map<?, ?> req) throws Exception {
		Object limit = req.get("limit");
		return run(req, limit instanceof Number ? ((Number) limit).intValue() : 0);
	}

	private static Map<String, Object> batch(Map<?, ?> req) throws Exception {
		List<Object> rows = new ArrayList<Object>();
		db.setAutoCommit(false);
		try {
			for (Object cmd : (List<?>) req.get("commands")) {
				Map<String, Object> r = run((Map<?, ?>) cmd, 0);
				List<?> rr = (List<?>) r.get("rows");
				rows.add(r.get("columns").equals(List.of("affectedrows")) ? rr.get(0) : List.of((long) rr.size()));
			}
			db.commit();
		} catch (Exception e) {
			db.rollback();
			throw e;
		} finally {
			db.setAutoCommit(true);
		}
		return result(List.of("affectedrows"), rows);
	}

	/** Runs one command {"name":N,"params":[...]}. */
	private static Map<String, Object> run(Map<?, ?> cmd, int limit) throws Exception {
		String name = String.valueOf(cmd.get("name"));
		String sql = commands.getProperty(name);
		if (sql == null)
			throw new IllegalArgumentException("Unknown command: " + name);
		List<?> params = cmd.get("params") instanceof List ? (List<?>) cmd.get("params") : List.of();
		try (PreparedStatement ps = db.prepareStatement(sql)) {
			int expected = ps.getParameterMetaData().getParameterCount();
			if (expected != params.size())
				throw new IllegalArgumentException("Command " + name + " takes " + expected + " parameters, got " + params.size());
			for (int i = 0; i < expected; i++)
				ps.setObject(i + 1, params.get(i));
			if (limit > 0)
				ps.setMaxRows(limit);
			if (!ps.execute())
				return result(List.of("affectedrows"), List.of(List.of((long) ps.getUpdateCount())));
			try (ResultSet rs = ps.getResultSet()) {
				ResultSetMetaData md = rs.getMetaData();
				List<Object> cols = new ArrayList<Object>();
				for (int i = 1; i <= md.getColumnCount(); i++)
					cols.add(md.getColumnLabel(i).toLowerCase());
				List<Object> rows = new ArrayList<Object>();
				while (rs.next()) {
					List<Object> row = new ArrayList<Object>();
					for (int i = 1; i <= cols.size(); i++)
						row.add(value(rs.getObject(i)));
					rows.add(row);
				}
				return result(cols, rows);
			}
		}
	}

	private static Object value(Object v) throws Exception {
		if (v instanceof Clob)
			return ((Clob) v).getSubString(1, (int) ((Clob) v).length());
		if (v instanceof byte[])
			return Base64.getEncoder().encodeToString((byte[]) v);
		return v;
	}

	private static Map<String, Object> result(List<Object> cols, List<Object> rows) {
		Map<String, Object> m = new LinkedHashMap<String, Object>();
		m.put("columns", cols);
		m.put("rows", rows);
		return m;
	}
}
