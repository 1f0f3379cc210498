/*
 * Holds a mutable pair of a key string and a value string, both null until set; toString joins
 * them as "key, value" and prints null for unset parts.
 */
package com.coloros.findphone.client.lockmode;

public final class KeyValue {
    private String key = null;

    private String value = null;

    @Override
    public final String toString() {
        return key + ", " + value;
    }

    public final String getKey() {
        return key;
    }

    public final void setKey(final String key) {
        this.key = key;
    }

    public final String getValue() {
        return value;
    }

    public final void setValue(final String value) {
        this.value = value;
    }
}
