/*
 * Mutating builder over a ProtoMessage held in the inherited instance field. Every setter and
 * clearer calls copyOnWrite first and only then passes this.instance to the matching static
 * ProtoMessage method. getCount, getKey and getRegion read this.instance without that step.
 * Arguments given as builders are built into messages at call time before they are stored. The
 * builder imposes no order between mutator calls.
 */
package com.rallevex.recgo;

import android.os.Build;

import java.util.ArrayList;

public final class ProtoBuilder extends BaseFragmentAdapter {
    /**
     * Passes the host to the base class; this builder declares no fields of its own.
     */
    public ProtoBuilder(FragmentHost builder) {
        super(builder);
    }

    /**
     * Reads without copyOnWrite, so it sees the instance as last written through this builder.
     */
    public final int getCount() {
        return ((ProtoMessage) this.instance).getCount();
    }

    public final void setEntryAt(int i, EntryBuilder entryBuilder) {
        // this.instance is read only after copyOnWrite returns, and every mutator keeps that
        // order; a new mutator should read the field the same way rather than hold an earlier
        // reference.
        copyOnWrite();

        // entryBuilder is built here and the resulting EntryMessage is stored at index i;
        // setEntryAtRaw stores an already built entry the same way.
        ProtoMessage.setEntryAt((ProtoMessage) this.instance, i, (EntryMessage) entryBuilder.build());
    }

    public final void setEntryAtRaw(int i, EntryMessage entry) {
        copyOnWrite();
        ProtoMessage.setEntryAt((ProtoMessage) this.instance, i, entry);
    }

    public final void setHeader(HeaderMessage header) {
        copyOnWrite();
        ProtoMessage.setHeader((ProtoMessage) this.instance, header);
    }

    public final void setPrimary(EntryBuilder entryBuilder) {
        copyOnWrite();
        // As with entries, the primary and secondary builders are built when this is called, and
        // only their resulting messages are stored.
        ProtoMessage.setPrimary((ProtoMessage) this.instance, (EntryMessage) entryBuilder.build());
    }

    public final void setSecondary(SecondaryBuilder builder) {
        copyOnWrite();
        ProtoMessage.setSecondary((ProtoMessage) this.instance, (SecondaryMessage) builder.build());
    }

    public final void setList(ArrayList arrayList) {
        copyOnWrite();
        // The ArrayList is handed over as given; this builder makes no copy of it.
        ProtoMessage.setList((ProtoMessage) this.instance, arrayList);
    }

    public final void setEnabled(boolean z) {
        copyOnWrite();
        ProtoMessage.setEnabled((ProtoMessage) this.instance, z);
    }

    public final void setName(String str) {
        copyOnWrite();
        ProtoMessage.setName((ProtoMessage) this.instance, str);
    }

    public final void setCode(int i) {
        copyOnWrite();
        ProtoMessage.setCode((ProtoMessage) this.instance, i);
    }

    public final void setLabel(String str) {
        copyOnWrite();
        ProtoMessage.setLabel((ProtoMessage) this.instance, str);
    }

    public final void setStartTime(long j) {
        copyOnWrite();
        ProtoMessage.setStartTime((ProtoMessage) this.instance, j);
    }

    public final void setTitle(String str) {
        copyOnWrite();
        ProtoMessage.setTitle((ProtoMessage) this.instance, str);
    }

    public final void setItems(ArrayList arrayList) {
        copyOnWrite();
        ProtoMessage.setItems((ProtoMessage) this.instance, arrayList);
    }

    public final void setVisible(boolean z) {
        copyOnWrite();
        ProtoMessage.setVisible((ProtoMessage) this.instance, z);
    }

    public final void setLevel(int i) {
        copyOnWrite();
        ProtoMessage.setLevel((ProtoMessage) this.instance, i);
    }

    public final void setDuration(long j) {
        copyOnWrite();
        ProtoMessage.setDuration((ProtoMessage) this.instance, j);
    }

    public final void setSource(String str) {
        copyOnWrite();
        ProtoMessage.setSource((ProtoMessage) this.instance, str);
    }

    public final void setPriority(int i) {
        copyOnWrite();
        ProtoMessage.setPriority((ProtoMessage) this.instance, i);
    }

    public final void setTag(String str) {
        copyOnWrite();
        ProtoMessage.setTag((ProtoMessage) this.instance, str);
    }

    public final void clearFlags() {
        copyOnWrite();
        // Clearers like this one pass only the instance, with no value.
        ProtoMessage.clearFlags((ProtoMessage) this.instance);
    }

    public final void setWidth(int i) {
        copyOnWrite();
        ProtoMessage.setWidth((ProtoMessage) this.instance, i);
    }

    public final void setEndTime(long j) {
        copyOnWrite();
        ProtoMessage.setEndTime((ProtoMessage) this.instance, j);
    }

    public final void clearCache() {
        copyOnWrite();
        ProtoMessage.clearCache((ProtoMessage) this.instance);
    }

    public final void setOffset(long j) {
        copyOnWrite();
        ProtoMessage.setOffset((ProtoMessage) this.instance, j);
    }

    public final void setTimeout(long j) {
        copyOnWrite();
        ProtoMessage.setTimeout((ProtoMessage) this.instance, j);
    }

    public final void setRetries(int i) {
        copyOnWrite();
        ProtoMessage.setRetries((ProtoMessage) this.instance, i);
    }

    public final void setDeviceModel() {
        String model = Build.MODEL;
        copyOnWrite();
        // Unlike the other setters, this one passes only the instance to
        // ProtoMessage.setDeviceModel.
        ProtoMessage.setDeviceModel((ProtoMessage) this.instance);
    }

    public final void clearState() {
        copyOnWrite();
        ProtoMessage.clearState((ProtoMessage) this.instance);
    }

    public final void setSize(long j) {
        copyOnWrite();
        ProtoMessage.setSize((ProtoMessage) this.instance, j);
    }

    public final void throwUnsupported() {
        copyOnWrite();
        ((ProtoMessage) this.instance).getClass();
        throw null;
    }

    public final void setUrl(String str) {
        copyOnWrite();
        ProtoMessage.setUrl((ProtoMessage) this.instance, str);
    }

    public final void setHost(String str) {
        copyOnWrite();
        ProtoMessage.setHost((ProtoMessage) this.instance, str);
    }

    public final void markComplete() {
        copyOnWrite();
        ProtoMessage.markComplete((ProtoMessage) this.instance);
    }

    public final void clearPending() {
        copyOnWrite();
        ProtoMessage.clearPending((ProtoMessage) this.instance);
    }

    public final void setPath(String str) {
        copyOnWrite();
        ProtoMessage.setPath((ProtoMessage) this.instance, str);
    }

    public final void clearErrors() {
        copyOnWrite();
        ProtoMessage.clearErrors((ProtoMessage) this.instance);
    }

    public final void resetCounters() {
        copyOnWrite();
        ProtoMessage.resetCounters((ProtoMessage) this.instance);
    }

    public final void setKey(String str) {
        copyOnWrite();
        ProtoMessage.setKey((ProtoMessage) this.instance, str);
    }

    public final String getKey() {
        // Reads this.instance without copyOnWrite, seeing every write made through this builder so
        // far.
        return ((ProtoMessage) this.instance).getKey();
    }

    public final void setValue(String str) {
        copyOnWrite();
        ProtoMessage.setValue((ProtoMessage) this.instance, str);
    }

    public final void setRegion(String str) {
        copyOnWrite();
        ProtoMessage.setRegion((ProtoMessage) this.instance, str);
    }

    public final String getRegion() {
        return ((ProtoMessage) this.instance).getRegion();
    }
}
