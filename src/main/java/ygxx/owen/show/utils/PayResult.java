package ygxx.owen.show.utils;

/**
 * Alipay's answer, "resultStatus={9000};memo={...};result={...}". resultStatus 9000 is paid, 8000
 * is being confirmed, anything else failed or was cancelled.
 */
public class PayResult {
	private String resultStatus;
	private String result;

	public PayResult(String rawResult) {
		resultStatus = getValue(rawResult, "resultStatus");
		result = getValue(rawResult, "result");
	}

	// The text between "key={" and the "}" that closes it.
	private static String getValue(String raw, String key) {
		int start = raw.indexOf(key + "={");
		if (start < 0) {
			return null;
		}
		start += key.length() + 2;
		int end = raw.indexOf("};", start);
		if (end < 0) {
			end = raw.lastIndexOf("}");
		}
		return end < start ? null : raw.substring(start, end);
	}

	public String getResultStatus() {
		return resultStatus;
	}

	public String getResult() {
		return result;
	}
}
