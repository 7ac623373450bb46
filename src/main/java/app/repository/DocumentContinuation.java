package app.repository;

import com.google.firebase.firestore.DocumentSnapshot;
import java.util.Iterator;
import th.c_2;

/**
 * Resume object for DemoSeedRepository.wipeDemoDocs. Its Iterator and DocumentSnapshot fields live
 * on this object, so they outlast each suspension.
 */
public final class DocumentContinuation extends c_2 {

   public Object result;
   public DemoSeedRepository savedRepository;
   public String savedText;
   public Iterator savedIterator;
   public DocumentSnapshot savedDocument;
   public int label;
   public final DemoSeedRepository repository;

   public DocumentContinuation(DemoSeedRepository repository, c_2 completion) {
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
