/*
 * Turns a numeric result code into the Android string resource id of its message, and defines the
 * two success codes. getErrorMessage returns the R.string id, not text, so the caller must resolve
 * it through a Context or its resources.
 */
package dk.ok.okbenzin.constants;

import dk.ok.okbenzin.R;

public class CardResponses {

	// Open pump request results
	public static final int OPEN_SUCCESS = 0;
	/**
	 * Success codes 0 and 1 are not in the getErrorMessage table, so passing either one there
	 * yields the default message.
	 */
	public static final int CANCEL_SUCCESS = 1;

	// Open pump request errors
	public static int getErrorMessage(int code) {
		// Codes are matched exactly. Numbers between listed ones, such as 110 or 128, fall through
		// to default, while 105 returns R.string.error_105.
		switch (code) {
		case 100:
			return R.string.error_100;
		case 101:
			return R.string.error_101;
		case 102:
			return R.string.error_102;
		case 103:
			return R.string.error_103;
		case 104:
			return R.string.error_104;
		case 105:
			return R.string.error_105;
		case 106:
			return R.string.error_106;
		case 107:
			return R.string.error_107;
		case 108:
			return R.string.error_108;
		case 109:
			return R.string.error_109;

		case 120:
			return R.string.error_120;
		case 121:
			return R.string.error_121;
		case 122:
			return R.string.error_122;
		case 123:
			return R.string.error_123;
		case 124:
			return R.string.error_124;
		case 125:
			return R.string.error_125;
		case 126:
			return R.string.error_126;
		case 127:
			return R.string.error_127;
		case 130:
			return R.string.error_130;
		case 131:
			return R.string.error_131;
		case 199:
			return R.string.error_199;
		case 200:
			return R.string.error_200;
		case 201:
			return R.string.error_201;

		case 300:
			return R.string.error_300;
		case 301:
			return R.string.error_301;
		case 302:
			return R.string.error_302;
		case 303:
			return R.string.error_303;
		case 304:
			return R.string.error_304;
		case 399:
			return R.string.error_399;

		// Five-digit codes form their own block and follow the same exact-match rule; 10006 and
		// 10127 are absent and so get the default.
		case 10001:
			return R.string.error_10001;
		case 10002:
			return R.string.error_10002;
		case 10003:
			return R.string.error_10003;
		case 10004:
			return R.string.error_10004;
		case 10005:
			return R.string.error_10005;
		case 10007:
			return R.string.error_10007;
		case 10100:
			return R.string.error_10100;
		case 10101:
			return R.string.error_10101;
		case 10110:
			return R.string.error_10110;
		case 10111:
			return R.string.error_10111;
		case 10112:
			return R.string.error_10112;
		case 10120:
			return R.string.error_10120;
		case 10121:
			return R.string.error_10121;
		case 10122:
			return R.string.error_10122;
		case 10123:
			return R.string.error_10123;
		case 10124:
			return R.string.error_10124;
		case 10125:
			return R.string.error_10125;
		case 10126:
			return R.string.error_10126;
		case 10128:
			return R.string.error_10128;
		case 10200:
			return R.string.error_10200;
		case 10210:
			return R.string.error_10210;
		case 10211:
			return R.string.error_10211;
		// Covers every unlisted value, including negatives and zero, so the method never throws
		// and always returns some resource id.
		default:
			return R.string.error_default;
		}
	}
}
