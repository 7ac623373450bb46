/*
 * Immutable value for one acquisition source: an install count, day-7 and day-30 retained counts,
 * and a budget in CFA that defaults to 0. Budgets are attached afterwards with withBudgetCfa,
 * which copies the three counts into a new instance. Because equality and hashing cover all four
 * fields, buckets with the same counts but different budgets are not equal.
 */
package admin.ui;

public final class SourceBucket {
    public final int d30Retained;
    public final int d7Retained;
    public final long budgetCfa;
    public final int installs;

    /**
     * Used when only the counts are known; budgetCfa starts at 0L.
     */
    public SourceBucket(int installs, int d7Retained, int d30Retained) {
        this(installs, d7Retained, d30Retained, 0L);
    }

    public static SourceBucket withBudgetCfa(SourceBucket sourceBucket, long budgetCfa) {
        return new SourceBucket(sourceBucket.installs, sourceBucket.d7Retained, sourceBucket.d30Retained, budgetCfa);
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof SourceBucket)) {
            return false;
        }
        SourceBucket sourceBucket = (SourceBucket) other;
        if (this.installs != sourceBucket.installs || this.d7Retained != sourceBucket.d7Retained || this.d30Retained != sourceBucket.d30Retained || this.budgetCfa != sourceBucket.budgetCfa) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // Starts from installs times 31, mixes in d7 and d30 through a helper given 31, then adds
        // the budget's Long hash. All four fields that equals compares feed the result, so equal
        // buckets hash equally.
        int result = Integer.hashCode(this.installs) * 31;
        int withD7 = f3.a_2.b(this.d7Retained, result, 31);
        int withD30 = f3.a_2.b(this.d30Retained, withD7, 31);
        long budget = this.budgetCfa;
        return Long.hashCode(budget) + withD30;
    }

    @Override
    public final String toString() {
        int installs = this.installs;
        int d7Retained = this.d7Retained;
        int d30Retained = this.d30Retained;
        long budget = this.budgetCfa;
        // The helper receives the first three labels plus the installs and d7 counts. The d30
        // count, the budget label and the budget are appended after it.
        StringBuilder builder = u.r_2.g("SourceBucket(installs=", ", d7Retained=", ", d30Retained=", installs, d7Retained);
        builder.append(d30Retained);
        builder.append(", budgetCfa=");
        builder.append(budget);
        builder.append(")");
        return builder.toString();
    }

    public SourceBucket(int installs, int d7Retained, int d30Retained, long budgetCfa) {
        this.installs = installs;
        this.d7Retained = d7Retained;
        this.d30Retained = d30Retained;
        this.budgetCfa = budgetCfa;
    }
}
