/*
 * Base class that holds a SequenceId, which stays null until setSequenceId is called.
 */
package ids;

public abstract class SequencedItem {
    private SequenceId sequenceId;

    public SequenceId getSequenceId() {
        return this.sequenceId;
    }

    public void setSequenceId(SequenceId sequenceId) {
        this.sequenceId = sequenceId;
    }
}
