/* Stand-in for Realm's RealmObjectSchema (see Realm.java): one class's fields and their types. */
package io.realm;

import java.util.Map;

/**
 * Records a field's type name and attributes; an existing field is overwritten here, whereas Realm
 * throws.
 */
public class RealmObjectSchema {
    private final Map<String, String> fields;

    RealmObjectSchema(Map<String, String> fields) {
        this.fields = fields;
    }

    public RealmObjectSchema addField(String fieldName, Class<?> fieldType, FieldAttribute... attributes) {
        StringBuilder type = new StringBuilder(fieldType.getSimpleName());
        for (FieldAttribute attribute : attributes) {
            type.append(' ').append(attribute);
        }
        fields.put(fieldName, type.toString());
        return this;
    }
}
