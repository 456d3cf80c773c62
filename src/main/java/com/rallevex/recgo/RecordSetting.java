package com.rallevex.recgo;

public final class RecordSetting {
    public int index;
    public String label;

    /**
     * Copies into a new RecordSettingValue; the label string is shared, not duplicated.
     */
    public final RecordSettingValue copy() {
        RecordSettingValue recordSettingValue = new RecordSettingValue();
        recordSettingValue.index = this.index;
        String str = this.label;
        recordSettingValue.label = str;
        return recordSettingValue;
    }
}
