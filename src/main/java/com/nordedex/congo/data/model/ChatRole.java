/*
 * Enum of the three chat roles, user, assistant and system, whose cached entries list is returned
 * by getEntries.
 */
package com.nordedex.congo.data.model;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum ChatRole {
    USER,
    ASSISTANT,
    SYSTEM;

    private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());

    public static EnumEntries getEntries() {
        return $ENTRIES;
    }
}
