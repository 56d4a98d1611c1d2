package dk.ok.okbenzin.ui;

/**
 * Fits typed digits into a mask: each '#' takes the next digit, every other mask character is
 * written as it stands. A literal is written only when a digit follows it, and input beyond the
 * mask is dropped.
 */
public class MaskFormatter {

    private static final char DIGIT = '#';

    private String mMask;

    public MaskFormatter(String mask) {
        mMask = mask;
    }

    public String getMask() {
        return mMask;
    }

    public void setMask(String mask) {
        mMask = mask;
    }

    public CharSequence valueToString(CharSequence value) {
        StringBuilder digits = new StringBuilder();
        for (int i = 0; i < value.length(); i++) {
            char c = value.charAt(i);
            if (Character.isDigit(c)) {
                digits.append(c);
            }
        }
        StringBuilder result = new StringBuilder();
        StringBuilder pending = new StringBuilder();
        int next = 0;
        for (int i = 0; i < mMask.length() && next < digits.length(); i++) {
            char m = mMask.charAt(i);
            if (m == DIGIT) {
                result.append(pending).append(digits.charAt(next++));
                pending.setLength(0);
            } else {
                pending.append(m);
            }
        }
        return result.toString();
    }
}
