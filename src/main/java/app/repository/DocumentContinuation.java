/*
 * Holds resume state for DemoSeedRepository.deleteDemoDocs; besides the result and step label it
 * keeps a repository, a text value, an Iterator and the current DocumentSnapshot, so their values
 * persist between a suspension and the resume.
 */
package app.repository;

import com.google.firebase.firestore.DocumentSnapshot;
import java.util.Iterator;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class DocumentContinuation extends ContinuationImpl {

   public Object result;
   public DemoSeedRepository savedRepository;
   public String savedText;
   /**
    * An Iterator stored here keeps its position between suspension and resume.
    */
   public Iterator savedIterator;
   public DocumentSnapshot savedDocument;
   public int label;
   public final DemoSeedRepository repository;

   public DocumentContinuation(DemoSeedRepository repository, ContinuationImpl completion) {
      super(completion);
      this.repository = repository;
   }

   @Override
   public final Object invokeSuspend(Object result) {
      this.result = result;
      // marks this call as a resume of the suspended function
      this.label |= Integer.MIN_VALUE;
      return this.repository.deleteDemoDocs(null, null, this);
   }
}
