package app.repository;

import x8.VehicleRepository;

import th.c_2;

/**
 * Resume object for VehicleRepository.saveVehicle. It is typed to VehicleRepository rather than
 * VehicleRepositoryImpl.
 */
public final class SearchContinuation extends c_2 {

   public Object result;
   public String savedText;
   public int label;
   public final VehicleRepository repository;

   public SearchContinuation(VehicleRepository repository, c_2 completion) {
      super(completion);
      this.repository = repository;
   }

   @Override
   public final Object invokeSuspend(Object result) {
      this.result = result;
      // marks this call as a resume of the suspended function
      this.label |= Integer.MIN_VALUE;
      return this.repository.saveVehicle(null, this);
   }
}
