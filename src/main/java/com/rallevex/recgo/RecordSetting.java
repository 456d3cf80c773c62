package com.rallevex.recgo;

public final class RecordSetting {
    public int index;
    public String label;

    /**
     * Copies into a new RecordSetting; the label string is shared, not duplicated.
     */
    public final RecordSetting copy() {
        RecordSetting recordSettingValue = new RecordSetting();
        recordSettingValue.index = this.index;
        String str = this.label;
        recordSettingValue.label = str;
        return recordSettingValue;
    }
}
