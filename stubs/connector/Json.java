// Stand-in for the customer's connector server (not to be had): written from the app's dbrequestmanager protocol.
package connector;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/** The little JSON the connector protocol needs: objects, arrays, strings, numbers, true/false/null. */
final class Json {
	private final String s;
	private int pos;

	private Json(String s) {
		this.s = s;
	}

	/** Objects become LinkedHashMap, arrays ArrayList, integral numbers Long, other numbers Double. */
	static Object parse(String text) {
		Json p = new Json(text);
		Object v = p.value();
		p.skipSpace();
		if (p.pos != p.s.length())
			throw p.error("end of input expected");
		return v;
	}

	private Object value() {
		skipSpace();
		if (pos >= s.length())
			throw error("value expected");
		char c = s.charAt(pos);
		if (c == '{') {
			pos++;
			Map<String, Object> m = new LinkedHashMap<String, Object>();
			skipSpace();
			if (peek('}'))
				return m;
			do {
				skipSpace();
				String key = string();
				skipSpace();
				expect(':');
				m.put(key, value());
				skipSpace();
			} while (peek(','));
			expect('}');
			return m;
		}
		if (c == '[') {
			pos++;
			List<Object> l = new ArrayList<Object>();
			skipSpace();
			if (peek(']'))
				return l;
			do {
				l.add(value());
				skipSpace();
			} while (peek(','));
			expect(']');
			return l;
		}
		if (c == '"')
			return string();
		if (s.startsWith("true", pos)) {
			pos += 4;
			return Boolean.TRUE;
		}
		if (s.startsWith("false", pos)) {
			pos += 5;
			return Boolean.FALSE;
		}
		if (s.startsWith("null", pos)) {
			pos += 4;
			return null;
		}
		int start = pos;
		while (pos < s.length() && "+-0123456789.eE".indexOf(s.charAt(pos)) >= 0)
			pos++;
		String num = s.substring(start, pos);
		if (num.isEmpty())
			throw error("unexpected character");
		if (num.indexOf('.') < 0 && num.indexOf('e') < 0 && num.indexOf('E') < 0)
			return Long.parseLong(num);
		return Double.parseDouble(num);
	}

	private String string() {
		expect('"');
		StringBuilder sb = new StringBuilder();
		while (true) {
			if (pos >= s.length())
				throw error("unterminated string");
			char c = s.charAt(pos++);
			if (c == '"')
				return sb.toString();
			if (c != '\\') {
				sb.append(c);
				continue;
			}
			char e = s.charAt(pos++);
			switch (e) {
			case 'n': sb.append('\n'); break;
			case 'r': sb.append('\r'); break;
			case 't': sb.append('\t'); break;
			case 'b': sb.append('\b'); break;
			case 'f': sb.append('\f'); break;
			case 'u':
				sb.append((char) Integer.parseInt(s.substring(pos, pos + 4), 16));
				pos += 4;
				break;
			default: sb.append(e);
			}
		}
	}

	private void skipSpace() {
		while (pos < s.length() && Character.isWhitespace(s.charAt(pos)))
			pos++;
	}

	private boolean peek(char c) {
		if (pos < s.length() && s.charAt(pos) == c) {
			pos++;
			return true;
		}
		return false;
	}

	private void expect(char c) {
		if (!peek(c))
			throw error("'" + c + "' expected");
	}

	private IllegalArgumentException error(String what) {
		return new IllegalArgumentException("Bad JSON at " + pos + ": " + what);
	}

	/** Writes strings, numbers, booleans, null, lists and maps; any other value as its text. */
	static void write(StringBuilder sb, Object v) {
		if (v == null)
			sb.append("null");
		else if (v instanceof Boolean)
			sb.append(v.toString());
		else if (v instanceof BigDecimal)
			sb.append(((BigDecimal) v).toPlainString());
		else if (v instanceof Double || v instanceof Float) {
			double d = ((Number) v).doubleValue();
			if (Double.isNaN(d) || Double.isInfinite(d))
				sb.append("null");
			else
				sb.append(v.toString());
		} else if (v instanceof Number)
			sb.append(v.toString());
		else if (v instanceof List) {
			sb.append('[');
			boolean first = true;
			for (Object o : (List<?>) v) {
				if (!first)
					sb.append(',');
				first = false;
				write(sb, o);
			}
			sb.append(']');
		} else if (v instanceof Map) {
			sb.append('{');
			boolean first = true;
			for (Map.Entry<?, ?> e : ((Map<?, ?>) v).entrySet()) {
				if (!first)
					sb.append(',');
				first = false;
				write(sb, String.valueOf(e.getKey()));
				sb.append(':');
				write(sb, e.getValue());
			}
			sb.append('}');
		} else {
			String str = v.toString();
			sb.append('"');
			for (int i = 0; i < str.length(); i++) {
				char c = str.charAt(i);
				switch (c) {
				case '"': sb.append("\\\""); break;
				case '\\': sb.append("\\\\"); break;
				case '\n': sb.append("\\n"); break;
				case '\r': sb.append("\\r"); break;
				case '\t': sb.append("\\t"); break;
				default:
					if (c < 0x20)
						sb.append(String.format("\\u%04x", (int) c));
					else
						sb.append(c);
				}
			}
			sb.append('"');
		}
	}
}
