/*
 * Fills objects from JSON by reflection. createInstance takes a fresh object from the provider,
 * and convert returns it unchanged. readField reads one value through the field's own type adapter
 * and sets it on the object. A null value is dropped when the field is marked skipNull. A static
 * final field throws ReflectionException, and only after its value has already been consumed from
 * the reader.
 */
package com.rallevex.recgo;

import com.google.gson.stream.JsonReader;

import java.io.IOException;
import java.lang.reflect.Field;

public final class ReflectiveFieldAdapter extends BaseFieldAdapter {

    public final Provider2 provider;

    public ReflectiveFieldAdapter(final Provider2 constructor, final MapListHolder fields) {
        super(fields);
        this.provider = constructor;
    }

    @Override
    public final Object createInstance() {
        return this.provider.get();
    }

    @Override
    public final Object convert(final Object object) {
        return object;
    }

    @Override
    public final void readField(final Object value, final JsonReader reader, final BoundField field) throws IOException, IllegalAccessException {
        final Field declaredField = field.field;
        final Object read = field.typeAdapter.read(reader);
        if (read == null) {
            if (field.skipNull) {
                return;
            }
        }
        if (field.isStaticFinal) {
            final String s = FieldNames.accessibleName(declaredField, false);
            throw new ReflectionException(ConfigUtils.concatTwo("Cannot set value of 'static final' ", s));
        } else {
            declaredField.set(value, read);
        }
    }
}
