/*
 * Immutable value holding three user counts, which equals and hashCode compare field by field.
 */
package app.admin;

import ads.i_2;
import f3.a_2;
import u.r_2;

public final class QuotaStats {
    public final int totalUsers;
    public final int usersOutOfQuota;
    public final int usersWithFreeQuota;

    /**
     * Arguments come in the order total, free quota, out of quota, which differs from the field
     * declaration order above. QuotaStats(10, 7, 3) sets usersWithFreeQuota to 7 and
     * usersOutOfQuota to 3.
     */
    public QuotaStats(int totalUsers, int usersWithFreeQuota, int usersOutOfQuota) {
        this.totalUsers = totalUsers;
        this.usersWithFreeQuota = usersWithFreeQuota;
        this.usersOutOfQuota = usersOutOfQuota;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof QuotaStats)) {
            return false;
        }
        QuotaStats other2 = (QuotaStats) other;
        if (this.totalUsers != other2.totalUsers) {
            return false;
        }
        if (this.usersWithFreeQuota != other2.usersWithFreeQuota) {
            return false;
        }
        return this.usersOutOfQuota == other2.usersOutOfQuota;
    }

    @Override
    public final int hashCode() {
        // Uses all three counts, the same fields equals compares, so equal objects produce equal
        // hashes.
        return Integer.hashCode(this.usersOutOfQuota) + a_2.b(this.usersWithFreeQuota, Integer.hashCode(this.totalUsers) * 31, 31);
    }

    @Override
    public final String toString() {
        return i_2.o(r_2.g("QuotaStats(totalUsers=", ", usersWithFreeQuota=", ", usersOutOfQuota=", this.totalUsers, this.usersWithFreeQuota), this.usersOutOfQuota, ")");
    }
}
