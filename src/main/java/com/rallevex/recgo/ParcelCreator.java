/*
 * Rebuilds many unrelated Parcelable types through one Parcelable.Creator, choosing the type from
 * the int fixed at construction. createFromParcel decodes in one of three ways: it hands the
 * parcel to that type's own CREATOR or constructor, it reads plain values in a fixed order, or it
 * walks a SafeParcel block field by field until the header's end position. newArray must return an
 * array of the same type as createFromParcel for each number, so the two switches have to be
 * changed together. Any number without its own case, including 26 and negatives, takes the default
 * PendingResultParcel path in both methods.
 */
package com.rallevex.recgo;

import kotlin.jvm.internal.Intrinsics;

import android.accounts.Account;
import android.app.PendingIntent;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.Parcelable;
import android.support.v4.media.RatingCompat;
import android.support.v4.media.session.PlaybackStateCompat;

import com.facebook.ads.internal.util.parcelable.WrappedParcelable;
import com.google.android.exoplayer2.metadata.flac.PictureFrame;
import com.google.android.exoplayer2.metadata.flac.VorbisComment;
import com.google.android.exoplayer2.metadata.id3.PrivFrame;
import com.google.android.exoplayer2.metadata.id3.TextInformationFrame;
import com.google.android.exoplayer2.metadata.id3.UrlLinkFrame;
import com.google.android.exoplayer2.metadata.scte35.SpliceNullCommand;
import com.google.android.exoplayer2.offline.StreamKey;
import com.google.android.exoplayer2.scheduler.Requirements;
import com.google.android.exoplayer2.source.TrackGroup;
import com.google.android.exoplayer2.source.TrackGroupArray;
import com.google.android.exoplayer2.trackselection.TrackSelectionParameters;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.common.api.Scope;
import com.rallevex.recgo.data.ProjectPreview;

import java.util.ArrayList;

public final class ParcelCreator implements Parcelable.Creator {
  /**
   * Chooses the target type for this instance. Because it is final, one creator always builds the
   * same type, so a separate instance is needed for each type.
   */
  public final int type;

  public ParcelCreator(final int type) {
    this.type = type;
  }

  @Override
  public final Object createFromParcel(final Parcel parcel) {
    // Reading starts at the parcel's current position. Each case must consume exactly the bytes
    // its writer produced, or any value that follows in the same parcel is read from the wrong
    // offset.
    switch(this.type) {
      case 0: {
        // Cases 0, 1, 2, 5, 9 to 15 and 19 pass the whole parcel to the type's own CREATOR, so
        // that class alone defines the byte layout.
        final PictureFrame pictureFrame = PictureFrame.CREATOR.createFromParcel(parcel);
        return pictureFrame;
      }
      case 1: {
        final PlaybackStateCompat playbackStateCompat = PlaybackStateCompat.CREATOR.createFromParcel(parcel);
        return playbackStateCompat;
      }
      case 2: {
        final PrivFrame privFrame = PrivFrame.CREATOR.createFromParcel(parcel);
        return privFrame;
      }
      case 3: {
        // Kotlin's check throws a NullPointerException that names "parcel" if no parcel is given,
        // before anything is read.
        Intrinsics.checkNotNullParameter(parcel, "parcel");
        // The fields are read in strict order: one int, three strings, then two longs. A writer
        // that swaps any two of them gives wrong values but no error, because the reader does not
        // check types.
        final int intValue = parcel.readInt();
        final String firstString = parcel.readString();
        final String secondString = parcel.readString();
        final String thirdString = parcel.readString();
        final long firstLong = parcel.readLong();
        final long secondLong = parcel.readLong();
        final ProjectPreview projectPreview = new ProjectPreview(intValue, firstString, secondString, thirdString, firstLong, secondLong);
        return projectPreview;
      }
      case 4: {
        // SavedState here, and WrappedParcelable in case 16, read their own fields in their
        // constructors.
        final SavedState savedState = new SavedState(parcel);
        return savedState;
      }
      case 5: {
        // RatingCompat's own creator reads the int and then the float.
        final RatingCompat ratingCompat = RatingCompat.CREATOR.createFromParcel(parcel);
        return ratingCompat;
      }
      case 6: {
        // Requirements is rebuilt from a single int taken directly from the parcel.
        final Requirements requirements = new Requirements(parcel.readInt());
        return requirements;
      }
      case 7: {
        final ParcelableResultReceiver parcelableResultReceiver = new ParcelableResultReceiver();
        // readStrongBinder returns null when a null binder was written. The receiver's binder then
        // stays null and no proxy is created.
        final IBinder strongBinder = parcel.readStrongBinder();
        RemoteCallback2 remoteCallback = null;
        if (strongBinder != null) {
          // If the binder lives in this process under that descriptor, queryLocalInterface returns
          // the real object and calls skip IPC. A remote binder, or a local one of another type,
          // is wrapped in BundleSenderProxy, which keeps the raw binder in its remote field.
          final IInterface queryLocalInterface = strongBinder.queryLocalInterface(RemoteCallback2.DESCRIPTOR);
          if (queryLocalInterface != null && queryLocalInterface instanceof RemoteCallback2) {
            remoteCallback = (RemoteCallback2)queryLocalInterface;
          }
          else {
            final BundleSenderProxy remote = new BundleSenderProxy();
            remote.remote = strongBinder;
            remoteCallback = remote;
          }
        }
        parcelableResultReceiver.binder = remoteCallback;
        return parcelableResultReceiver;
      }
      case 8: {
        // SpliceNullCommand reads nothing, so the parcel position is left unchanged.
        final SpliceNullCommand spliceNullCommand = new SpliceNullCommand();
        return spliceNullCommand;
      }
      case 9: {
        final StreamKey streamKey = StreamKey.CREATOR.createFromParcel(parcel);
        return streamKey;
      }
      case 10: {
        final TextInformationFrame textInformationFrame = TextInformationFrame.CREATOR.createFromParcel(parcel);
        return textInformationFrame;
      }
      case 11: {
        final TrackGroup trackGroup = TrackGroup.CREATOR.createFromParcel(parcel);
        return trackGroup;
      }
      case 12: {
        final TrackGroupArray trackGroupArray = TrackGroupArray.CREATOR.createFromParcel(parcel);
        return trackGroupArray;
      }
      case 13: {
        final TrackSelectionParameters trackSelectionParameters = TrackSelectionParameters.CREATOR.createFromParcel(parcel);
        return trackSelectionParameters;
      }
      case 14: {
        final UrlLinkFrame urlLinkFrame = UrlLinkFrame.CREATOR.createFromParcel(parcel);
        return urlLinkFrame;
      }
      case 15: {
        final VorbisComment vorbisComment = VorbisComment.CREATOR.createFromParcel(parcel);
        return vorbisComment;
      }
      case 16: {
        final WrappedParcelable wrappedParcelable = new WrappedParcelable(parcel);
        return wrappedParcelable;
      }
      case 17: {
        // validateObjectHeader reads the object's header and returns the absolute position where
        // the object ends. The loop below reads tagged fields until it reaches that position.
        final int header = com.google.android.gms.common.internal.safeparcel.SafeParcelReader.validateObjectHeader(parcel);
        int intField1 = 0;
        ArrayList frameInfos = null;
        while (parcel.dataPosition() < header) {
          final int tag = parcel.readInt();
          // The low 16 bits of each tag carry the field id, and readSize uses the remaining bits
          // to find the field's length. For example, tag 0x00040001 is field 1. Fields are
          // dispatched by id, so their order on the wire does not matter.
          switch ((char)(tag & 0xFFFF)) {
            default: {
              // An unknown id is skipped by its size, so a parcel with extra fields still decodes.
              com.google.android.gms.common.internal.safeparcel.SafeParcelReader.skipUnknownField(parcel, tag);
              continue;
            }
            case 1: {
              // A field that is absent from the parcel keeps the default set before the loop: 0
              // for numbers, null for objects.
              intField1 = com.google.android.gms.common.internal.safeparcel.SafeParcelReader.readInt(parcel, tag);
              continue;
            }
            case 2: {
              final Parcelable.Creator<com.google.android.gms.common.internal.MethodInvocation> creator = com.google.android.gms.common.internal.MethodInvocation.CREATOR;
              // readSize returns the field's byte length and leaves the position at the start of
              // the field's data. A size of 0 means a null list was written.
              final int size = com.google.android.gms.common.internal.safeparcel.SafeParcelReader.readSize(parcel, tag);
              final int position = parcel.dataPosition();
              if (size == 0) {
                frameInfos = null;
                continue;
              }
              frameInfos = parcel.createTypedArrayList(creator);
              // Jumping to position plus size makes the next tag read start at the field's end,
              // however many bytes createTypedArrayList actually used. For example, data at 64
              // with size 120 resumes at 184.
              parcel.setDataPosition(position + size);
              continue;
            }
          }
        }
        // ensureAtEnd throws if reading stopped anywhere other than the header's end position, so
        // a misparsed object is reported instead of being returned.
        com.google.android.gms.common.internal.safeparcel.SafeParcelReader.ensureAtEnd(parcel, header);
        return new com.google.android.gms.common.internal.TelemetryData(intField1, frameInfos);
      }
      case 18: {
        final int header = com.google.android.gms.common.internal.safeparcel.SafeParcelReader.validateObjectHeader(parcel);
        Intent intent = null;
        int intField1 = 0;
        int intField2 = 0;
        while (parcel.dataPosition() < header) {
          final int tag = parcel.readInt();
          switch ((char)(tag & 0xFFFF)) {
            default: {
              com.google.android.gms.common.internal.safeparcel.SafeParcelReader.skipUnknownField(parcel, tag);
              continue;
            }
            case 1: {
              intField1 = com.google.android.gms.common.internal.safeparcel.SafeParcelReader.readInt(parcel, tag);
              continue;
            }
            case 2: {
              intField2 = com.google.android.gms.common.internal.safeparcel.SafeParcelReader.readInt(parcel, tag);
              continue;
            }
            case 3: {
              // The Intent is read as a nested, sized Parcelable field using Intent.CREATOR.
              intent = (Intent)com.google.android.gms.common.internal.safeparcel.SafeParcelReader.createParcelable(parcel, tag, Intent.CREATOR);
              continue;
            }
          }
        }
        com.google.android.gms.common.internal.safeparcel.SafeParcelReader.ensureAtEnd(parcel, header);
        // The constructor takes field 1, then field 2, then the Intent from field 3.
        return new ActivityResultParcel(intField1, intField2, intent);
      }
      case 19: {
        final GoogleSignInAccount googleSignInAccount = GoogleSignInAccount.CREATOR.createFromParcel(parcel);
        return googleSignInAccount;
      }
      case 20: {
        final int header = com.google.android.gms.common.internal.safeparcel.SafeParcelReader.validateObjectHeader(parcel);
        ArrayList<String> stringArrayList = null;
        String stringField2 = null;
        while (parcel.dataPosition() < header) {
          final int tag = parcel.readInt();
          switch ((char)(tag & 0xFFFF)) {
            default: {
              com.google.android.gms.common.internal.safeparcel.SafeParcelReader.skipUnknownField(parcel, tag);
              continue;
            }
            case 1: {
              final int size = com.google.android.gms.common.internal.safeparcel.SafeParcelReader.readSize(parcel, tag);
              final int position = parcel.dataPosition();
              if (size == 0) {
                // As in case 17, a size of 0 stands for a null list and nothing more is read for
                // it.
                stringArrayList = null;
              }
              else {
                stringArrayList = parcel.createStringArrayList();
                parcel.setDataPosition(position + size);
              }
              continue;
            }
            case 2: {
              stringField2 = com.google.android.gms.common.internal.safeparcel.SafeParcelReader.createString(parcel, tag);
              continue;
            }
          }
        }
        com.google.android.gms.common.internal.safeparcel.SafeParcelReader.ensureAtEnd(parcel, header);
        // The constructor takes the string from field 2 before the list from field 1, the reverse
        // of the field ids.
        return new NameListResult(stringField2, stringArrayList);
      }
      case 21: {
        final int header = com.google.android.gms.common.internal.safeparcel.SafeParcelReader.validateObjectHeader(parcel);
        com.google.android.gms.common.ConnectionResult colorInfo = null;
        BinderInfo binderInfo = null;
        int intField1 = 0;
        while (parcel.dataPosition() < header) {
          final int tag = parcel.readInt();
          switch ((char)(tag & 0xFFFF)) {
            default: {
              com.google.android.gms.common.internal.safeparcel.SafeParcelReader.skipUnknownField(parcel, tag);
              continue;
            }
            case 1: {
              intField1 = com.google.android.gms.common.internal.safeparcel.SafeParcelReader.readInt(parcel, tag);
              continue;
            }
            case 2: {
              // The nested ConnectionResult comes from field 2, and the BinderInfo from field 3 is
              // decoded through BinderInfo.CREATOR.
              colorInfo = (com.google.android.gms.common.ConnectionResult)com.google.android.gms.common.internal.safeparcel.SafeParcelReader.createParcelable(parcel, tag, com.google.android.gms.common.ConnectionResult.CREATOR);
              continue;
            }
            case 3: {
              binderInfo = (BinderInfo)com.google.android.gms.common.internal.safeparcel.SafeParcelReader.createParcelable(parcel, tag, BinderInfo.CREATOR);
              continue;
            }
          }
        }
        com.google.android.gms.common.internal.safeparcel.SafeParcelReader.ensureAtEnd(parcel, header);
        return new ColorResult(intField1, colorInfo, binderInfo);
      }
      case 22: {
        final int header = com.google.android.gms.common.internal.safeparcel.SafeParcelReader.validateObjectHeader(parcel);
        // Field 9 defaults to -1 while every other number defaults to 0. A parcel without field 9
        // therefore yields -1, not 0.
        int intField9 = -1;
        int intField8 = 0;
        int intField1 = 0;
        int intField2 = 0;
        int intField3 = 0;
        long longField4 = 0L;
        String stringField6 = null;
        String stringField7 = null;
        long longField5 = 0L;
        while (parcel.dataPosition() < header) {
          final int tag = parcel.readInt();
          switch ((char)(tag & 0xFFFF)) {
            default: {
              com.google.android.gms.common.internal.safeparcel.SafeParcelReader.skipUnknownField(parcel, tag);
              continue;
            }
            case 1: {
              intField1 = com.google.android.gms.common.internal.safeparcel.SafeParcelReader.readInt(parcel, tag);
              continue;
            }
            case 2: {
              intField2 = com.google.android.gms.common.internal.safeparcel.SafeParcelReader.readInt(parcel, tag);
              continue;
            }
            case 3: {
              intField3 = com.google.android.gms.common.internal.safeparcel.SafeParcelReader.readInt(parcel, tag);
              continue;
            }
            case 4: {
              longField4 = com.google.android.gms.common.internal.safeparcel.SafeParcelReader.readLong(parcel, tag);
              continue;
            }
            case 5: {
              longField5 = com.google.android.gms.common.internal.safeparcel.SafeParcelReader.readLong(parcel, tag);
              continue;
            }
            case 6: {
              stringField6 = com.google.android.gms.common.internal.safeparcel.SafeParcelReader.createString(parcel, tag);
              continue;
            }
            case 7: {
              stringField7 = com.google.android.gms.common.internal.safeparcel.SafeParcelReader.createString(parcel, tag);
              continue;
            }
            case 8: {
              intField8 = com.google.android.gms.common.internal.safeparcel.SafeParcelReader.readInt(parcel, tag);
              continue;
            }
            case 9: {
              intField9 = com.google.android.gms.common.internal.safeparcel.SafeParcelReader.readInt(parcel, tag);
              continue;
            }
          }
        }
        com.google.android.gms.common.internal.safeparcel.SafeParcelReader.ensureAtEnd(parcel, header);
        // The arguments follow field ids 1 to 9, even though the local variables above are
        // declared in a different order.
        return new com.google.android.gms.common.internal.MethodInvocation(intField1, intField2, intField3, longField4, longField5, stringField6, stringField7, intField8, intField9);
      }
      case 23: {
        final int header = com.google.android.gms.common.internal.safeparcel.SafeParcelReader.validateObjectHeader(parcel);
        Account account = null;
        GoogleSignInAccount googleSignInAccount = null;
        int intField3 = 0;
        int intField1 = 0;
        while (parcel.dataPosition() < header) {
          final int tag = parcel.readInt();
          switch ((char)(tag & 0xFFFF)) {
            default: {
              com.google.android.gms.common.internal.safeparcel.SafeParcelReader.skipUnknownField(parcel, tag);
              continue;
            }
            case 1: {
              intField1 = com.google.android.gms.common.internal.safeparcel.SafeParcelReader.readInt(parcel, tag);
              continue;
            }
            case 2: {
              account = (Account)com.google.android.gms.common.internal.safeparcel.SafeParcelReader.createParcelable(parcel, tag, Account.CREATOR);
              continue;
            }
            case 3: {
              intField3 = com.google.android.gms.common.internal.safeparcel.SafeParcelReader.readInt(parcel, tag);
              continue;
            }
            case 4: {
              googleSignInAccount = (GoogleSignInAccount)com.google.android.gms.common.internal.safeparcel.SafeParcelReader.createParcelable(parcel, tag, GoogleSignInAccount.CREATOR);
              continue;
            }
          }
        }
        com.google.android.gms.common.internal.safeparcel.SafeParcelReader.ensureAtEnd(parcel, header);
        // The arguments are passed in field-id order 1 to 4.
        return new AuthAccountResult(intField1, account, intField3, googleSignInAccount);
      }
      case 24: {
        final int header = com.google.android.gms.common.internal.safeparcel.SafeParcelReader.validateObjectHeader(parcel);
        boolean booleanField5 = false;
        int intField1 = 0;
        boolean booleanField4 = false;
        IBinder binder = null;
        com.google.android.gms.common.ConnectionResult colorInfo = null;
        while (parcel.dataPosition() < header) {
          final int tag = parcel.readInt();
          switch ((char)(tag & 0xFFFF)) {
            default: {
              com.google.android.gms.common.internal.safeparcel.SafeParcelReader.skipUnknownField(parcel, tag);
              continue;
            }
            case 1: {
              intField1 = com.google.android.gms.common.internal.safeparcel.SafeParcelReader.readInt(parcel, tag);
              continue;
            }
            case 2: {
              // The binder is read as its own tagged field. It stays null if field 2 is absent.
              binder = com.google.android.gms.common.internal.safeparcel.SafeParcelReader.readIBinder(parcel, tag);
              continue;
            }
            case 3: {
              colorInfo = (com.google.android.gms.common.ConnectionResult)com.google.android.gms.common.internal.safeparcel.SafeParcelReader.createParcelable(parcel, tag, com.google.android.gms.common.ConnectionResult.CREATOR);
              continue;
            }
            case 4: {
              booleanField4 = com.google.android.gms.common.internal.safeparcel.SafeParcelReader.readBoolean(parcel, tag);
              continue;
            }
            case 5: {
              booleanField5 = com.google.android.gms.common.internal.safeparcel.SafeParcelReader.readBoolean(parcel, tag);
              continue;
            }
          }
        }
        com.google.android.gms.common.internal.safeparcel.SafeParcelReader.ensureAtEnd(parcel, header);
        // The arguments follow field ids 1 to 5, so the two booleans come last.
        return new BinderInfo(intField1, binder, colorInfo, booleanField4, booleanField5);
      }
      case 25: {
        final int header = com.google.android.gms.common.internal.safeparcel.SafeParcelReader.validateObjectHeader(parcel);
        int intField1 = 0;
        String s = null;
        while (parcel.dataPosition() < header) {
          final int tag = parcel.readInt();
          switch ((char)(tag & 0xFFFF)) {
            default: {
              com.google.android.gms.common.internal.safeparcel.SafeParcelReader.skipUnknownField(parcel, tag);
              continue;
            }
            case 1: {
              intField1 = com.google.android.gms.common.internal.safeparcel.SafeParcelReader.readInt(parcel, tag);
              continue;
            }
            case 2: {
              s = com.google.android.gms.common.internal.safeparcel.SafeParcelReader.createString(parcel, tag);
              continue;
            }
          }
        }
        com.google.android.gms.common.internal.safeparcel.SafeParcelReader.ensureAtEnd(parcel, header);
        // Scope has one version (1), so only the name is passed on.
        return new Scope(s);
      }
      case 27: {
        final int header = com.google.android.gms.common.internal.safeparcel.SafeParcelReader.validateObjectHeader(parcel);
        int intField5 = 0;
        int intField4 = 0;
        boolean booleanField3 = false;
        int intField1 = 0;
        boolean booleanField2 = false;
        while (parcel.dataPosition() < header) {
          final int tag = parcel.readInt();
          switch ((char)(tag & 0xFFFF)) {
            default: {
              com.google.android.gms.common.internal.safeparcel.SafeParcelReader.skipUnknownField(parcel, tag);
              continue;
            }
            case 1: {
              intField1 = com.google.android.gms.common.internal.safeparcel.SafeParcelReader.readInt(parcel, tag);
              continue;
            }
            case 2: {
              booleanField2 = com.google.android.gms.common.internal.safeparcel.SafeParcelReader.readBoolean(parcel, tag);
              continue;
            }
            case 3: {
              booleanField3 = com.google.android.gms.common.internal.safeparcel.SafeParcelReader.readBoolean(parcel, tag);
              continue;
            }
            case 4: {
              intField4 = com.google.android.gms.common.internal.safeparcel.SafeParcelReader.readInt(parcel, tag);
              continue;
            }
            case 5: {
              intField5 = com.google.android.gms.common.internal.safeparcel.SafeParcelReader.readInt(parcel, tag);
              continue;
            }
          }
        }
        com.google.android.gms.common.internal.safeparcel.SafeParcelReader.ensureAtEnd(parcel, header);
        // The arguments follow field ids 1 to 5, which alternate between ints and booleans.
        return new com.google.android.gms.common.internal.RootTelemetryConfiguration(intField1, booleanField2, booleanField3, intField4, intField5);
      }
      case 28: {
        final int header = com.google.android.gms.common.internal.safeparcel.SafeParcelReader.validateObjectHeader(parcel);
        Bundle bundleField = null;
        while (parcel.dataPosition() < header) {
          final int tag = parcel.readInt();
          switch ((char)(tag & 0xFFFF)) {
            default: {
              com.google.android.gms.common.internal.safeparcel.SafeParcelReader.skipUnknownField(parcel, tag);
              continue;
            }
            case 1: {
              // The Bundle is read from field 1. If that field is absent, bundleField stays null.
              bundleField = com.google.android.gms.common.internal.safeparcel.SafeParcelReader.createBundle(parcel, tag);
              continue;
            }
          }
        }
        com.google.android.gms.common.internal.safeparcel.SafeParcelReader.ensureAtEnd(parcel, header);
        return new BundleHolder(bundleField);
      }
      default: {
        boolean value = false;
        // This path is plain parcel data, not SafeParcel. The PendingIntent is read with
        // PendingResultParcel's class loader, then one int acts as the flag.
        final PendingIntent pendingIntent = (PendingIntent)parcel.readParcelable(PendingResultParcel.class.getClassLoader());
        // Any nonzero int counts as true. For example, 1 or -1 gives true and 0 gives false.
        if (parcel.readInt() != 0) {
          value = true;
        }
        return new PendingResultParcel(pendingIntent, value);
      }
    }
  }

  @Override
  public final Object[] newArray(final int n) {
    // Each case returns an array of the type that createFromParcel builds for the same number. For
    // example, type 3 gives ProjectPreview[n]. A negative n throws NegativeArraySizeException.
    switch (this.type) {
      default: {
        // Matches the default in createFromParcel, so every number without its own case, including
        // 26, gets PendingResultParcel arrays.
        return new PendingResultParcel[n];
      }
      case 28: {
        return new BundleHolder[n];
      }
      case 27: {
        return new com.google.android.gms.common.internal.RootTelemetryConfiguration[n];
      }
      case 25: {
        return new Scope[n];
      }
      case 24: {
        return new BinderInfo[n];
      }
      case 23: {
        return new AuthAccountResult[n];
      }
      case 22: {
        return new com.google.android.gms.common.internal.MethodInvocation[n];
      }
      case 21: {
        return new ColorResult[n];
      }
      case 20: {
        return new NameListResult[n];
      }
      case 19: {
        return new GoogleSignInAccount[n];
      }
      case 18: {
        return new ActivityResultParcel[n];
      }
      case 17: {
        return new com.google.android.gms.common.internal.TelemetryData[n];
      }
      case 16: {
        return new WrappedParcelable[n];
      }
      case 15: {
        return new VorbisComment[n];
      }
      case 14: {
        return new UrlLinkFrame[n];
      }
      case 13: {
        return new TrackSelectionParameters[n];
      }
      case 12: {
        return new TrackGroupArray[n];
      }
      case 11: {
        return new TrackGroup[n];
      }
      case 10: {
        return new TextInformationFrame[n];
      }
      case 9: {
        return new StreamKey[n];
      }
      case 8: {
        return new SpliceNullCommand[n];
      }
      case 7: {
        return new ParcelableResultReceiver[n];
      }
      case 6: {
        return new Requirements[n];
      }
      case 5: {
        return new RatingCompat[n];
      }
      case 4: {
        return new SavedState[n];
      }
      case 3: {
        return new ProjectPreview[n];
      }
      case 2: {
        return new PrivFrame[n];
      }
      case 1: {
        return new PlaybackStateCompat[n];
      }
      case 0: {
        return new PictureFrame[n];
      }
    }
  }
}
