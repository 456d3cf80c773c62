/*
 * Holds an immutable record with value semantics. equals and hashCode cover all eleven fields,
 * toString prints them, and toBuilder copies them into a ReportBuilder so a modified copy can be
 * assembled. sdkVersion, gmpAppId, installationUuid, buildVersion and displayVersion are
 * dereferenced directly in equals and hashCode, so they must not be null. The other five
 * references may be null.
 */
package com.rallevex.recgo;

public final class ReportData extends Utf8Constants
{
    public final AppExitInfo appExitInfo;
    public final String appQualitySessionId;
    public final String buildVersion;
    public final String displayVersion;
    public final String firebaseInstallationId;
    public final String gmpAppId;
    public final String installationUuid;
    public final int platform;
    public final NdkPayload ndkPayload;
    public final String sdkVersion;
    public final BackendProvider session;
    
    public ReportData(final String sdkVersion, final String gmpAppId, final int platform, final String installationUuid, final String firebaseInstallationId, final String appQualitySessionId, final String buildVersion, final String displayVersion, final BackendProvider session, final NdkPayload ndkPayload, final AppExitInfo appExitInfo) {
        this.sdkVersion = sdkVersion;
        this.gmpAppId = gmpAppId;
        this.platform = platform;
        this.installationUuid = installationUuid;
        this.firebaseInstallationId = firebaseInstallationId;
        this.appQualitySessionId = appQualitySessionId;
        this.buildVersion = buildVersion;
        this.displayVersion = displayVersion;
        this.session = session;
        this.ndkPayload = ndkPayload;
        this.appExitInfo = appExitInfo;
    }
    
    @Override
    public final boolean equals(final Object o) {
        if (o == this) {
            return true;
        }
        if (o instanceof ReportData) {
            final ReportData reportData = (ReportData)o;
            // Nullable fields count as equal when both are null. The five required strings use
            // equals directly, and platform is compared as an int. The chain stops at the first
            // mismatch.
            return this.sdkVersion.equals(reportData.sdkVersion) && this.gmpAppId.equals(reportData.gmpAppId) && this.platform == reportData.platform && this.installationUuid.equals(reportData.installationUuid) && ((this.firebaseInstallationId == null) ? (reportData.firebaseInstallationId == null) : this.firebaseInstallationId.equals(reportData.firebaseInstallationId)) && ((this.appQualitySessionId == null) ? (reportData.appQualitySessionId == null) : this.appQualitySessionId.equals(reportData.appQualitySessionId)) && this.buildVersion.equals(reportData.buildVersion) && this.displayVersion.equals(reportData.displayVersion) && ((this.session == null) ? (reportData.session == null) : this.session.equals(reportData.session)) && ((this.ndkPayload == null) ? (reportData.ndkPayload == null) : this.ndkPayload.equals(reportData.ndkPayload)) && ((this.appExitInfo == null) ? (reportData.appExitInfo == null) : this.appExitInfo.equals(reportData.appExitInfo));
        }
        return false;
    }
    
    @Override
    public final int hashCode() {
        // Seeds with 0xF4243, which is 1000003 written in hex. For each field in declaration
        // order, it multiplies the running value by 1000003 and XORs in that field's hash, and int
        // overflow simply wraps. For platform, the int itself serves as the hash.
        final int n = (platform ^ (gmpAppId.hashCode() ^ (sdkVersion.hashCode() ^ 0xF4243) * 1000003) * 1000003) * 1000003 ^ installationUuid.hashCode();
        int hashCode;
        // A null field contributes 0, which matches equals treating two nulls as equal, so equal
        // records always hash alike.
        if (firebaseInstallationId == null) {
            hashCode = 0;
        }
        else {
            hashCode = firebaseInstallationId.hashCode();
        }
        final int n2 = (n * 1000003 ^ hashCode) * 1000003;
        int hashCode2;
        if (appQualitySessionId == null) {
            hashCode2 = 0;
        }
        else {
            hashCode2 = appQualitySessionId.hashCode();
        }
        final int n3 = ((n2 ^ hashCode2) * 1000003 ^ buildVersion.hashCode()) * 1000003 ^ displayVersion.hashCode();
        int hashCode3;
        if (session == null) {
            hashCode3 = 0;
        }
        else {
            hashCode3 = session.hashCode();
        }
        final int n4 = (n3 * 1000003 ^ hashCode3) * 1000003;
        int hashCode4;
        if (ndkPayload == null) {
            hashCode4 = 0;
        }
        else {
            hashCode4 = ndkPayload.hashCode();
        }
        final int n5 = (n4 ^ hashCode4) * 1000003;
        int hashCode5;
        if (appExitInfo == null) {
            hashCode5 = 0;
        }
        else {
            hashCode5 = appExitInfo.hashCode();
        }
        // The last field is XORed in without a multiply after it, unlike every earlier step.
        return n5 ^ hashCode5;
    }
    
    @Override
    public final String toString() {
        // Prints the fields in declaration order, and null fields appear as "null".
        return "CrashlyticsReport{sdkVersion=" + this.sdkVersion + ", gmpAppId=" + this.gmpAppId + ", platform=" + this.platform + ", installationUuid=" + this.installationUuid + ", firebaseInstallationId=" + this.firebaseInstallationId + ", appQualitySessionId=" + this.appQualitySessionId + ", buildVersion=" + this.buildVersion + ", displayVersion=" + this.displayVersion + ", session=" + this.session + ", ndkPayload=" + this.ndkPayload + ", appExitInfo=" + this.appExitInfo + "}";
    }
    
    /**
     * Copies every field, nulls included, into a fresh ReportBuilder. Nested objects are shared by
     * reference, and this instance's final fields stay unchanged whatever the builder later does.
     */
    public final ReportBuilder toBuilder() {
        final ReportBuilder reportBuilder = new ReportBuilder();
        reportBuilder.sdkVersion = this.sdkVersion;
        reportBuilder.gmpAppId = this.gmpAppId;
        reportBuilder.platform = this.platform;
        reportBuilder.installationUuid = this.installationUuid;
        reportBuilder.firebaseInstallationId = this.firebaseInstallationId;
        reportBuilder.appQualitySessionId = this.appQualitySessionId;
        reportBuilder.buildVersion = this.buildVersion;
        reportBuilder.displayVersion = this.displayVersion;
        reportBuilder.session = this.session;
        reportBuilder.ndkPayload = this.ndkPayload;
        reportBuilder.appExitInfo = this.appExitInfo;
        return reportBuilder;
    }
}
