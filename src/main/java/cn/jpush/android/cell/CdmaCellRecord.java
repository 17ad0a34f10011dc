/*
 * Holds one CDMA cell's identifiers and a source tag, and renders them as text by filling a format
 * string with seven fields in a fixed order. toJsonArray parses that text as a JSON object and
 * wraps it in a one-element array, so the format must produce JSON object text for the array path
 * to work.
 */
package cn.jpush.android.cell;

import cn.jpush.android.util.Logger;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class CdmaCellRecord {
    private static final String format;

    // Decodes the XOR-obfuscated format string.
    static {
        char[] charArray = "".toCharArray();
        int length = charArray.length;
        int i = 0;
        // This uses the same position-modulo-5 XOR cycle as the string tables, applied here to a
        // single string.
        do {
            int key;
            switch (i % 5) {
                case 0:
                    key = 56;
                    break;
                case 1:
                    key = 45;
                    break;
                case 2:
                    key = 54;
                    break;
                case 3:
                    key = 93;
                    break;
                default:
                    key = 2;
                    break;
            }
            charArray[i] = (char) (key ^ charArray[i]);
            i++;
        } while (length > i);
        format = new String(charArray).intern();
    }
    private int baseStationId;
    private int networkId;
    private int systemId;
    private int mobileCountryCode;
    private double latitude;
    private double longitude;
    private String source;

    public final int getBaseStationId() {
        return this.baseStationId;
    }

    public final void setBaseStationId(int baseStationId) {
        this.baseStationId = baseStationId;
    }

    public final void setSource(String source) {
        this.source = source;
    }

    /**
     * This returns null, not an empty array, when the formatted text is not valid JSON. A
     * formatting failure in toString yields an empty string, which cannot be parsed and also ends
     * here.
     */
    public final JSONArray toJsonArray() {
        JSONArray array = new JSONArray();
        try {
            array.put(new JSONObject(toString()));
            return array;
        } catch (JSONException e) {
            CdmaCellRecord.class.getSimpleName();
            e.getMessage();
            Logger.logError();
            return null;
        }
    }

    public final void setMobileCountryCode(int mobileCountryCode) {
        this.mobileCountryCode = mobileCountryCode;
    }

    public final void setSystemId(int systemId) {
        this.systemId = systemId;
    }

    public final void setNetworkId(int networkId) {
        this.networkId = networkId;
    }

    @Override
    public String toString() {
        String result = "";
        try {
            // The arguments go in this order: base station, country code, network, system, source,
            // latitude, longitude, and the format's placeholders must match that order and those
            // types. No setter exists for latitude or longitude, so both stay 0.0.
            return String.format(format, this.baseStationId,
                this.mobileCountryCode, this.networkId, this.systemId, this.source, this.latitude, this.longitude);
        } catch (java.lang.Exception ignored) {
            return result;
        }
    }
}
