/*
 * Splits the pay result on ";" and, for each part shaped key={value}, stores the value under
 * resultStatus, memo or result. Unknown keys and parts without "={" or a closing brace are
 * skipped. A null input leaves all three fields null.
 */
package unnamed;

/**
 * The result string that Alipay's pay task gives, "resultStatus={9000};memo={...};result={...}",
 * split into its parts.
 */
public class AlipayResult {
    private String resultStatus;
    private String memo;
    private String result;

    public AlipayResult(String raw) {
        if (raw == null) {
            return;
        }
        for (String part : raw.split(";")) {
            int open = part.indexOf("={");
            if (open < 0 || !part.endsWith("}")) {
                continue;
            }
            String key = part.substring(0, open).trim();
            // For "memo={ok}", open is 4, so the key is "memo" and the value runs from index 6 up
            // to the closing brace, giving "ok".
            String value = part.substring(open + 2, part.length() - 1);
            if (key.equals("resultStatus")) {
                resultStatus = value;
            } else if (key.equals("memo")) {
                memo = value;
            } else if (key.equals("result")) {
                result = value;
            }
        }
    }

    public String getResultStatus() {
        return resultStatus;
    }

    public String getMemo() {
        return memo;
    }

    public String getResult() {
        return result;
    }
}
