/*
 * Binder-facing interface, extending IInterface, for a measurement service. Its seventeen calls
 * log events and upload batches, read and set user properties, consent and sessions, and read
 * identifiers. Most of them take an AppInfo alongside their other arguments.
 */
package com.rallevex.recgo;

import android.os.Bundle;
import android.os.IInterface;
import android.os.RemoteException;

import java.util.List;

public interface IMeasurementService extends IInterface {
   /**
    * Every method that returns a value declares RemoteException, and no void method does. Callers
    * therefore handle that checked failure only on the calls that return data.
    */
   List retrieveBundleEvents(Bundle bundle, AppInfo appInfo) throws RemoteException;

   void logEventInternal(Bundle bundle, AppInfo appInfo);

   List getUserProperties(String first, String second, AppInfo appInfo) throws RemoteException;

   void logUserEvent(String first, String second, String third, long value);

   List getUserPropertiesFiltered(String first, String second, String third, boolean flag) throws RemoteException;

   void setConsent(ConsentInfo consent, AppInfo appInfo);

   List getConditionalUserProperties(String first, String second, String third) throws RemoteException;

   void setConditionalUserProperty(ConditionalUserProperty property, AppInfo appInfo);

   void resetAnalyticsData(AppInfo appInfo);

   void startSession(AppInfo appInfo);

   byte[] getSerializedPayload(EventParcel event, String name) throws RemoteException;

   void endSession(AppInfo appInfo);

   void uploadBatch(EventParcel event, AppInfo appInfo);

   List getUserPropertiesByName(String first, String second, boolean flag, AppInfo appInfo) throws RemoteException;

   void initialize(AppInfo appInfo);

   String getAppInstanceId(AppInfo appInfo) throws RemoteException;

   SessionState getSessionState(AppInfo appInfo) throws RemoteException;
}
