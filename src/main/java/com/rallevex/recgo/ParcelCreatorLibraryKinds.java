/*
 * Rebuilds two objects from safe-parcel data, field by field: GoogleSignInAccount from up to
 * twelve fields and MultiTrackInfo from eleven, plus a MultiTrackInfo array factory. Each reader
 * takes the object's end position from its header. It then loops over tagged fields until the
 * parcel reaches that end, dispatching on the low 16 bits of each tag, storing known fields and
 * skipping unknown ones. A final check requires the reading to stop exactly at that end before the
 * constructor is called with the collected values.
 */
package com.rallevex.recgo;

// Left out of the build (build-excludes/P11-platform-library-copies.txt): the kinds and members of ParcelCreator
// that no file of the tree constructs or calls and that are copies of library internals (obfuscated
// library members, classes the served libraries don't make public). Moved here verbatim from ParcelCreator.java.
final class ParcelCreatorLibraryKinds {

    // ---- from ParcelCreator.java (lines 226-309, 529-598, 682-684 of that file before the move)
    // (switch context of the ParcelCreator method these cases came from)
    void switchContext() throws Throwable {
        switch (0) {
      case 19: {
        // validateObjectHeader reads the object's header and returns the absolute parcel position
        // where this object's data ends. The loop below uses it as its bound.
        final int header = com.google.android.gms.common.internal.safeparcel.SafeParcelReader.validateObjectHeader(parcel);
        // Fields missing from the parcel keep these defaults: 0, null or false. A writer that
        // omits a field cannot be told apart from one that wrote the default.
        long longField8 = 0L;
        String stringField2 = null;
        String stringField3 = null;
        String stringField4 = null;
        String stringField5 = null;
        Uri uriField6 = null;
        String stringField7 = null;
        String stringField9 = null;
        ArrayList<Scope> scopes = null;
        String stringField11 = null;
        String stringField12 = null;
        int intField1 = 0;
        // Each field reader moves the position past its field, so the loop ends once the position
        // reaches the end from the header.
        while (parcel.dataPosition() < header) {
          // A tag keeps the field id in its low 16 bits and the field's size in its high bits. The
          // per-field readers decode that size.
          final int tag = parcel.readInt();
          // Example: tag 0x00080003 has id 3, so its string goes to stringField3.
          switch ((char)(tag & 0xFFFF)) {
            default: {
              // Ids this reader does not know are skipped by the size in their tag, so the next
              // read starts at the next tag.
              com.google.android.gms.common.internal.safeparcel.SafeParcelReader.skipUnknownField(parcel, tag);
              continue;
            }
            case 1: {
              // A repeated id overwrites the value read before it, so the last occurrence wins.
              intField1 = com.google.android.gms.common.internal.safeparcel.SafeParcelReader.readInt(parcel, tag);
              continue;
            }
            case 2: {
              stringField2 = com.google.android.gms.common.internal.safeparcel.SafeParcelReader.createString(parcel, tag);
              continue;
            }
            case 3: {
              stringField3 = com.google.android.gms.common.internal.safeparcel.SafeParcelReader.createString(parcel, tag);
              continue;
            }
            case 4: {
              stringField4 = com.google.android.gms.common.internal.safeparcel.SafeParcelReader.createString(parcel, tag);
              continue;
            }
            case 5: {
              stringField5 = com.google.android.gms.common.internal.safeparcel.SafeParcelReader.createString(parcel, tag);
              continue;
            }
            case 6: {
              // createParcelable reads a nested object through the given creator, here
              // Uri.CREATOR.
              uriField6 = (Uri)com.google.android.gms.common.internal.safeparcel.SafeParcelReader.createParcelable(parcel, tag, Uri.CREATOR);
              continue;
            }
            case 7: {
              stringField7 = com.google.android.gms.common.internal.safeparcel.SafeParcelReader.createString(parcel, tag);
              continue;
            }
            case 8: {
              // Id 8 is the only long field of this object. Any of the fields may be absent, and
              // then it keeps the default from above.
              longField8 = com.google.android.gms.common.internal.safeparcel.SafeParcelReader.readLong(parcel, tag);
              continue;
            }
            case 9: {
              stringField9 = com.google.android.gms.common.internal.safeparcel.SafeParcelReader.createString(parcel, tag);
              continue;
            }
            case 10: {
              final Parcelable.Creator<Scope> creator = Scope.CREATOR;
              // readSize returns the field's byte length. position marks where the list data
              // starts, before anything is read.
              final int size = com.google.android.gms.common.internal.safeparcel.SafeParcelReader.readSize(parcel, tag);
              final int position = parcel.dataPosition();
              // A zero-size field leaves scopes null rather than an empty list.
              if (size == 0) {
                scopes = null;
                continue;
              }
              // createTypedArrayList reads the element count and then each Scope through its
              // creator.
              scopes = parcel.createTypedArrayList(creator);
              // The position is moved to start plus size, so the next tag is read from the field's
              // declared end however many bytes the list read consumed.
              parcel.setDataPosition(position + size);
              continue;
            }
            case 11: {
              stringField11 = com.google.android.gms.common.internal.safeparcel.SafeParcelReader.createString(parcel, tag);
              continue;
            }
            case 12: {
              stringField12 = com.google.android.gms.common.internal.safeparcel.SafeParcelReader.createString(parcel, tag);
              continue;
            }
          }
        }
        // ensureAtEnd throws if the position is not exactly at the end from the header, which
        // rejects data whose sizes do not add up.
        com.google.android.gms.common.internal.safeparcel.SafeParcelReader.ensureAtEnd(parcel, header);
        // The constructor takes intField1 first and then ids 2 to 12 in order.
        return new GoogleSignInAccount(intField1, stringField2, stringField3, stringField4, stringField5, uriField6, stringField7, longField8, stringField9, scopes, stringField11, stringField12);
      }
      case 26: {
        // Same header, loop and skip rules as above. Here the end bound belongs to the
        // MultiTrackInfo object.
        final int header = com.google.android.gms.common.internal.safeparcel.SafeParcelReader.validateObjectHeader(parcel);
        String stringField2 = null;
        // The locals are declared out of id order. Only the case labels tie each id to its field.
        long longField5 = 0L;
        String stringField3 = null;
        long longField11 = 0L;
        boolean booleanField6 = false;
        String stringField7 = null;
        Descriptor descriptor = null;
        long longField9 = 0L;
        Payload payloadField8 = null;
        Payload payloadField10 = null;
        Payload payloadField12 = null;
        while (parcel.dataPosition() < header) {
          final int tag = parcel.readInt();
          switch ((char)(tag & 0xFFFF)) {
            default: {
              com.google.android.gms.common.internal.safeparcel.SafeParcelReader.skipUnknownField(parcel, tag);
              continue;
            }
            // This type has no field 1, so a tag with id 1 goes to skipField like any unknown id.
            case 2: {
              stringField2 = com.google.android.gms.common.internal.safeparcel.SafeParcelReader.createString(parcel, tag);
              continue;
            }
            case 3: {
              stringField3 = com.google.android.gms.common.internal.safeparcel.SafeParcelReader.createString(parcel, tag);
              continue;
            }
            case 4: {
              // Id 4 is a nested Descriptor, read through its own creator.
              descriptor = (Descriptor)com.google.android.gms.common.internal.safeparcel.SafeParcelReader.createParcelable(parcel, tag, Descriptor.CREATOR);
              continue;
            }
            case 5: {
              longField5 = com.google.android.gms.common.internal.safeparcel.SafeParcelReader.readLong(parcel, tag);
              continue;
            }
            case 6: {
              // Id 6 is this object's only boolean field.
              booleanField6 = com.google.android.gms.common.internal.safeparcel.SafeParcelReader.readBoolean(parcel, tag);
              continue;
            }
            case 7: {
              stringField7 = com.google.android.gms.common.internal.safeparcel.SafeParcelReader.createString(parcel, tag);
              continue;
            }
            case 8: {
              // Ids 8, 10 and 12 are all Payload fields, read with the same creator into separate
              // locals.
              payloadField8 = (Payload)com.google.android.gms.common.internal.safeparcel.SafeParcelReader.createParcelable(parcel, tag, Payload.CREATOR);
              continue;
            }
            case 9: {
              longField9 = com.google.android.gms.common.internal.safeparcel.SafeParcelReader.readLong(parcel, tag);
              continue;
            }
            case 10: {
              payloadField10 = (Payload)com.google.android.gms.common.internal.safeparcel.SafeParcelReader.createParcelable(parcel, tag, Payload.CREATOR);
              continue;
            }
            case 11: {
              longField11 = com.google.android.gms.common.internal.safeparcel.SafeParcelReader.readLong(parcel, tag);
              continue;
            }
            case 12: {
              payloadField12 = (Payload)com.google.android.gms.common.internal.safeparcel.SafeParcelReader.createParcelable(parcel, tag, Payload.CREATOR);
              continue;
            }
          }
        }
        // The same exact-end check as for the first object.
        com.google.android.gms.common.internal.safeparcel.SafeParcelReader.ensureAtEnd(parcel, header);
        // The constructor takes the fields in id order, 2 through 12, with the Descriptor third.
        return new MultiTrackInfo(stringField2, stringField3, descriptor, longField5, booleanField6, stringField7, payloadField8, longField9, payloadField10, longField11, payloadField12);
      }
        }
    }
    // (switch context of the ParcelCreator method these cases came from)
    void switchContext() throws Throwable {
        switch (0) {
      case 26: {
        // Allocates an array of n slots, all null, as a creator's array factory does.
        return new MultiTrackInfo[n];
      }
        }
    }
}
