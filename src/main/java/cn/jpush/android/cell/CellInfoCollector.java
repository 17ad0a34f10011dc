/*
 * Gathers the device's serving cell, its neighbouring cells and, on CDMA phones, base-station data
 * from the TelephonyManager, and reports them as JSON arrays of cell objects. The constructor
 * registers a CellStateListener and obtains the TelephonyManager only when a permission check
 * passes, and the read methods all depend on that manager. collectCells is the main entry point:
 * it resets per-call fields, reads GSM or CDMA location into them, builds up to three cell objects
 * from getNeighbourCellIds, and replaces that list with a single CDMA object when a CDMA cell was
 * found. Each successful CDMA read also appends a CdmaCellRecord to a list the collector keeps.
 */
package cn.jpush.android.cell;

import android.content.Context;
import android.telephony.CellLocation;
import android.telephony.NeighboringCellInfo;
import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;
import android.telephony.cdma.CdmaCellLocation;
import android.telephony.gsm.GsmCellLocation;

import cn.jpush.android.util.AndroidUtil;
import cn.jpush.android.util.Logger;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class CellInfoCollector {
    
    private static final String[] strings;

    // Decodes the XOR-obfuscated string table.
    static {
        // These strings use the same five-key XOR cycle, and they are looked up by index
        // throughout the class, so their order must not change.
        String[] encoded = {"", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", ""};
        String[] newStrings = new String[18];
        for (int index = 0; index < encoded.length; index++) {
            char[] chars = encoded[index].toCharArray();
            int size = chars.length;
            int i = 0;
            do {
                char c2;
                switch (i % 5) {
                    case 0:
                        c2 = '=';
                        break;
                    case 1:
                        c2 = 'd';
                        break;
                    case 2:
                        c2 = 'j';
                        break;
                    case 3:
                        c2 = 'q';
                        break;
                    default:
                        c2 = ':';
                        break;
                }
                chars[i] = (char) (chars[i] ^ c2);
                i++;
            } while (size > i);
            newStrings[index] = new String(chars).intern();
        }
        strings = newStrings;
    }

    /**
     * This list grows by one record for each successful CDMA read in any of the three read
     * methods, and nothing in this class removes entries.
     */
    private ArrayList<CdmaCellRecord> cellRecords;
    /**
     * These are set in degrees when read from a CdmaCellLocation, and to the unscaled reflected
     * values on the reflective path in collectCells.
     */
    private double latitude;
    private double longitude;
    private int systemId;
    private int baseStationId;
    private int networkId;
    private int cellId;
    private int mobileCountryCode;
    private int mobileNetworkCode;
    private int locationAreaCode;
    private Context context;
    private TelephonyManager telephonyManager;
    private PhoneStateListener phoneStateListener;
    /**
     * Holds the formatted text of the latest CDMA record, written by buildCdmaCellString and
     * collectCells.
     */
    private String lastCellInfo;
    /**
     * This is true only after collectCells has read CDMA data in the current call, and it decides
     * whether collectCells returns the CDMA object instead of the cell list.
     */
    private boolean cellFound;
    private boolean gsmCell;
    /**
     * This signal value is paired with the serving cell id in getNeighbourCellIds. It is
     * package-private, is reachable by the CellStateListener that receives this collector, and
     * stays 0 unless set from outside this class.
     */
    int servingRssi;

    public CellInfoCollector(Context context1) {
        this.baseStationId = 0;
        this.cellId = 0;
        this.cellFound = false;
        this.gsmCell = false;
        this.locationAreaCode = 0;
        this.mobileNetworkCode = 0;
        this.networkId = 0;
        this.systemId = 0;
        this.latitude = 0;
        this.longitude = 0;
        this.mobileCountryCode = 0;
        this.cellRecords = new ArrayList<>();
        this.context = null;
        this.servingRssi = 0;
        this.context = context1;
        // If this check fails, telephonyManager stays null, and later reads that touch it fail
        // inside their catch blocks.
        if (AndroidUtil.isAllowed(this.context, strings[0])) {
            try {
                this.phoneStateListener = new CellStateListener(this);
                this.telephonyManager = (TelephonyManager) context1.getSystemService(strings[2]);
                // 18 combines PhoneStateListener.LISTEN_CELL_LOCATION (16) and
                // LISTEN_SIGNAL_STRENGTH (2), so the listener hears about cell changes and signal
                // updates.
                this.telephonyManager.listen(this.phoneStateListener, 18);
            } catch (Exception exception) {
                Logger.logFailure();
            }
        }
    }

    /**
     * Reads the current CDMA base station into the fields, records it, and returns the record's
     * formatted text, which collectCells parses as JSON. It returns null when the permission check
     * fails, the phone is not CDMA, or any step throws.
     */
    private String buildCdmaCellString() {
        String record;
        if (this.context != null && !AndroidUtil.isAllowed(this.context, strings[0])) {
            return null;
        }
        try {
            CellLocation location = this.telephonyManager.getCellLocation();
            String netOperator = this.telephonyManager.getNetworkOperator();
            int size = netOperator.length();
            // Country and network codes are updated only for a five-character operator string; for
            // example, "12345" gives 123 and 45, and other lengths keep the previous values.
            if (size == 5) {
                this.mobileCountryCode = Integer.parseInt(netOperator.substring(0, 3));
                this.mobileNetworkCode = Integer.parseInt(netOperator.substring(3, size));
            }
            // 2 is TelephonyManager.PHONE_TYPE_CDMA, so GSM phones and non-CDMA locations end here
            // with null.
            if (this.telephonyManager.getPhoneType() != 2 || !(location instanceof CdmaCellLocation) || location == null) {
                return null;
            }
            CdmaCellLocation location1 = (CdmaCellLocation) location;
            // CDMA base-station coordinates come in quarter arc-seconds, 14400 per degree, so a
            // raw 432000 becomes 30.0 degrees.
            this.latitude = ((double) location1.getBaseStationLatitude()) / 14400.0;
            this.longitude = ((double) location1.getBaseStationLongitude()) / 14400.0;
            this.systemId = location1.getSystemId();
            this.baseStationId = location1.getBaseStationId();
            this.networkId = location1.getNetworkId();
            new StringBuilder().append(this.systemId);
            Logger.logDetail();
            new StringBuilder().append(this.baseStationId);
            Logger.logDetail();
            new StringBuilder().append(this.networkId);
            Logger.logDetail();
            CdmaCellRecord record2 = new CdmaCellRecord();
            record2.setBaseStationId(this.baseStationId);
            record2.setNetworkId(this.networkId);
            record2.setSystemId(this.systemId);
            // The country code is parsed again here whatever the length, so an operator string
            // shorter than three characters throws and the method returns null.
            record2.setMobileCountryCode(Integer.parseInt(netOperator.substring(0, 3)));
            record2.setSource(strings[1]);
            this.cellRecords.add(record2);
            new StringBuilder().append(record2.getBaseStationId());
            Logger.logMessage();
            this.lastCellInfo = record2.toString();
            return this.lastCellInfo;
        } catch (java.lang.Exception exception) {
            record = null;
        }
        return record;
    }

    public final int getBaseStationId() {
        return this.baseStationId;
    }

    /**
     * Performs the same read as buildCdmaCellString but returns the record as a one-element JSON
     * array and leaves lastCellInfo unchanged. It returns null on a failed permission check, a
     * non-CDMA phone, or any exception.
     */
    public final JSONArray getCdmaCellJson() {
        JSONArray array;
        if (this.context != null && !AndroidUtil.isAllowed(this.context, strings[0])) {
            return null;
        }
        try {
            CellLocation location = this.telephonyManager.getCellLocation();
            String netOperator = this.telephonyManager.getNetworkOperator();
            int size = netOperator.length();
            if (size == 5) {
                this.mobileCountryCode = Integer.parseInt(netOperator.substring(0, 3));
                this.mobileNetworkCode = Integer.parseInt(netOperator.substring(3, size));
            }
            if (this.telephonyManager.getPhoneType() != 2 || !(location instanceof CdmaCellLocation) || location == null) {
                array = null;
                return array;
            }
            else {
                CdmaCellLocation cdma = (CdmaCellLocation) location;
                this.latitude = ((double) cdma.getBaseStationLatitude()) / 14400.0;
                this.longitude = ((double) cdma.getBaseStationLongitude()) / 14400.0;
                this.systemId = cdma.getSystemId();
                this.baseStationId = cdma.getBaseStationId();
                this.networkId = cdma.getNetworkId();
                new StringBuilder().append(this.systemId);
                Logger.logDetail();
                new StringBuilder().append(this.baseStationId);
                Logger.logDetail();
                new StringBuilder().append(this.networkId);
                Logger.logDetail();

                CdmaCellRecord cdmaRecord = new CdmaCellRecord();
                cdmaRecord.setBaseStationId(this.baseStationId);
                cdmaRecord.setNetworkId(this.networkId);
                cdmaRecord.setSystemId(this.systemId);
                cdmaRecord.setMobileCountryCode(Integer.parseInt(netOperator.substring(0, 3)));
                cdmaRecord.setSource(strings[1]);
                this.cellRecords.add(cdmaRecord);
                
                return cdmaRecord.toJsonArray();
                
            }
        } catch (Exception exception) {
            exception.printStackTrace();
            return null;
        }
    }

    public final JSONArray collectCells() {
        // This reset keeps GSM and operator values from a previous call out of this one, but
        // latitude, longitude, and the system, base station and network ids are not reset and keep
        // their earlier values.
        this.gsmCell = false;
        this.cellFound = false;
        this.cellId = 0;
        this.locationAreaCode = 0;
        this.mobileCountryCode = 0;
        this.mobileNetworkCode = 0;
        // A null context bypasses the permission check, as in the other read methods, and a failed
        // check skips straight to building the fallback list.
        if ((this.context == null) || (AndroidUtil.isAllowed(this.context, strings[0]))) {
            CellLocation cellLocation = null;
            
            try {
                cellLocation = this.telephonyManager.getCellLocation();
            } catch (Exception exception) {
                exception.printStackTrace();
            }

            // Without a location, cellId stays 0, so getNeighbourCellIds returns an empty array
            // and the output falls back to a single entry.
            if (cellLocation != null) {
                int phoneType = 0;
                try {
                    phoneType = this.telephonyManager.getPhoneType();

                    // The GSM branch fills only cellId and the location area code; the country and
                    // network codes come from the operator string below.
                    if (cellLocation instanceof GsmCellLocation) {
                        this.gsmCell = true;
                        GsmCellLocation gsmLocation = (GsmCellLocation) cellLocation;
                        this.cellId = gsmLocation.getCid();
                        this.locationAreaCode = gsmLocation.getLac();
                    }
                } catch (Exception exception) {
                    exception.printStackTrace();
                }

                try {
                    String netOperator = this.telephonyManager.getNetworkOperator();
                    int operatorLength = netOperator.length();
                    // Any operator string longer than three characters is split here, for example
                    // "12345" into country 123 and network 45. A non-numeric string throws and
                    // skips the CDMA part.
                    if (operatorLength > 3) {
                        this.mobileCountryCode = Integer.parseInt(netOperator.substring(0, 3));
                        this.mobileNetworkCode = Integer.parseInt(netOperator.substring(3, operatorLength));
                    }

                    // CDMA data is read only when the phone type is CDMA (2); other phones go
                    // straight to list building with whatever GSM values were read.
                    if (phoneType == 2) {
                        if (cellLocation instanceof CdmaCellLocation) {
                            CdmaCellLocation cdmaLocation = (CdmaCellLocation) cellLocation;
                            this.latitude = ((double) cdmaLocation.getBaseStationLatitude()) / 14400.0;
                            this.longitude = ((double) cdmaLocation.getBaseStationLongitude()) / 14400.0;
                            this.systemId = cdmaLocation.getSystemId();
                            this.baseStationId = cdmaLocation.getBaseStationId();
                            this.networkId = cdmaLocation.getNetworkId();
                            new StringBuilder(strings[15]).append(this.systemId).append(strings[11]).append(this.baseStationId).append(strings[13]).append(this.networkId);
                            Logger.logDetail();
                            CdmaCellRecord cdmaRecord = new CdmaCellRecord();
                            cdmaRecord.setBaseStationId(this.baseStationId);
                            cdmaRecord.setNetworkId(this.networkId);
                            cdmaRecord.setSystemId(this.systemId);
                            // This is guarded separately, so a short operator string leaves the
                            // country code at 0 instead of throwing.
                            if ((netOperator != null) && (netOperator.length() >= 3)) {
                                cdmaRecord.setMobileCountryCode(Integer.parseInt(netOperator.substring(0, 3)));
                            }

                            cdmaRecord.setSource(strings[1]);
                            this.cellRecords.add(cdmaRecord);
                            new StringBuilder(strings[8]).append(cdmaRecord.getBaseStationId());
                            Logger.logMessage();
                            this.lastCellInfo = cdmaRecord.toString();
                            this.cellFound = true;
                        } else {
                            // Reads the CDMA values reflectively from other CellLocation implementations.
                            Class locationClass = cellLocation.getClass();
                            Class[] noParameters = new Class[0];
                            // The method names come from the string table. If any getter is
                            // missing, getMethod throws, the catch logs it and cellFound stays
                            // false, while fields already assigned keep their new values.
                            Method baseStationIdGetter = locationClass.getMethod(strings[9], noParameters);
                            Method systemIdGetter = locationClass.getMethod(strings[10], noParameters);
                            Method networkIdGetter = locationClass.getMethod(strings[4], noParameters);
                            Object[] noArguments = new Object[0];
                            this.baseStationId = (Integer) baseStationIdGetter.invoke(cellLocation, noArguments);
                            this.systemId = (Integer) systemIdGetter.invoke(cellLocation, noArguments);
                            this.networkId = (Integer) networkIdGetter.invoke(cellLocation, noArguments);
                            Method latitudeGetter = locationClass.getMethod(strings[7], noParameters);
                            Method longitudeGetter = locationClass.getMethod(strings[5], noParameters);
                            // These values are cast to Integer and stored unscaled, without the
                            // division by 14400 used on the direct path.
                            this.latitude = (double) ((Integer) latitudeGetter.invoke(cellLocation, noArguments)).intValue();
                            this.longitude = (double) ((Integer) longitudeGetter.invoke(cellLocation, noArguments)).intValue();
                            this.cellFound = true;
                        }
                    }
                } catch (Exception ignore) {
                    Logger.logException();
                }
            }
        }

        JSONArray jsonCell = new JSONArray();
        int[] array = this.getNeighbourCellIds();
        long lac = this.locationAreaCode;
        int mcc = this.mobileCountryCode;
        int mnc = this.mobileNetworkCode;
        // An empty or one-element result (no serving cell, or no neighbour list) is replaced by
        // the serving cell with a fixed signal of -60. That value is outside 0..31, so it reports
        // a signal of 0.
        if (array.length < 2) {
            array = new int[]{this.cellId, -60};
        }
        // The loop walks (cell id, signal) pairs, and stopping after index 4 caps the output at
        // three cells with the serving cell first.
        for (int i = 0; (i < array.length) && (i <= 4); i = i + 2) {
            int position = array[i + 1];
            int ss = 0;
            // Signals in the range 0..31 are converted as 2 * value - 113, so 10 becomes -93, and
            // anything else becomes 0.
            if ((position >= 0) && (position <= 31)) {
                ss = position * 2 - 113;
            }

            try {
                JSONObject obj = new JSONObject();
                obj.put(strings[3], array[i]);
                obj.put(strings[12], lac);
                obj.put(strings[17], mcc);
                obj.put(strings[14], mnc);
                obj.put(strings[6], ss);
                obj.put(strings[16], 0);
                jsonCell.put(obj);
            } catch (Exception exception) {
                exception.getMessage();
                Logger.logError();
            }
        }

        // When a CDMA cell was found, the list is discarded in favour of one object parsed from a
        // fresh CDMA read, and that read appends another record. If the read returns null or
        // unparseable text, the exception is caught and the list built above is returned.
        if (this.cellFound) {
            try {
                JSONObject obj = new JSONObject(this.buildCdmaCellString());
                jsonCell = new JSONArray().put(obj);
            } catch (JSONException | NullPointerException exception) {
            }
        }
        return jsonCell;
    }

    /**
     * Returns a flat array of (cell id, signal) pairs that starts with the serving cell and
     * servingRssi, such as {cid, rssi, n1, r1}. It returns an empty array when no GSM cell id is
     * known, and just {cellId}, with no signal, when there are no neighbours.
     */
    public final int[] getNeighbourCellIds() {
        int count;
        int[] result = null;
        if (this.cellId == 0) {
            result = new int[0];
        } else {
            List<NeighboringCellInfo> neighbours = this.telephonyManager.getNeighboringCellInfo();
            if ((neighbours != null) && (neighbours.size() != 0)) {
                // The array is sized for every neighbour plus the serving pair, then trimmed to
                // the pairs actually kept.
                int[] values = new int[neighbours.size() * 2 + 2];
                values[0] = this.cellId;
                values[1] = this.servingRssi;
                count = 2;
                for (NeighboringCellInfo cell : neighbours) {
                    int cid = cell.getCid();
                    // Neighbours with a non-positive id or the id 65535 are dropped and use no
                    // slot, so count advances only by 2 per kept cell.
                    if ((cid > 0) && (cid != 65535)) {
                        int i = count + 1;
                        values[count] = cid;
                        count = i + 1;
                        values[i] = cell.getRssi();
                    }
                }
                result = new int[count];
                System.arraycopy(values, 0, result, 0, count);
            } else {
                result = new int[]{this.cellId};
            }
        }

        return result;
    }

    public final boolean isCellFound() {
        return this.cellFound;
    }

    public final boolean isGsmCell() {
        return this.gsmCell;
    }

    public final float getCellSignal() {
        if (!this.cellFound && this.gsmCell) {
            this.getNeighbourCellIds();
        }

        return 1.06535322E9f;
    }
}
