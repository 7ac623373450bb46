package app.di;

import androidx.lifecycle.SavedStateHandle;

import com.google.common.collect.ImmutableMap;

import dagger.internal.LazyClassKeyMap;

import java.util.Map;

/**
 * Holds 44 view model providers, numbered 0 to 43, for one SavedStateHandle. They are built once
 * per component and reused by every getHiltViewModelMap call.
 */
public final class ViewModelComponent2 extends ViewModelComponentBase {
   public final AppComponentImpl component;
   public final SavedStateHandle savedStateHandle;
   /**
    * The number in each field name equals the index given to its SwitchingProvider and its
    * position among the map entries. Adding a provider means updating the field, the constructor
    * and the map together.
    */
   public final SwitchingProvider viewModelProvider0;
   public final SwitchingProvider viewModelProvider1;
   public final SwitchingProvider viewModelProvider2;
   public final SwitchingProvider viewModelProvider3;
   public final SwitchingProvider viewModelProvider4;
   public final SwitchingProvider viewModelProvider5;
   public final SwitchingProvider viewModelProvider6;
   public final SwitchingProvider viewModelProvider7;
   public final SwitchingProvider viewModelProvider8;
   public final SwitchingProvider viewModelProvider9;
   public final SwitchingProvider viewModelProvider10;
   public final SwitchingProvider viewModelProvider11;
   public final SwitchingProvider viewModelProvider12;
   public final SwitchingProvider viewModelProvider13;
   public final SwitchingProvider viewModelProvider14;
   public final SwitchingProvider viewModelProvider15;
   public final SwitchingProvider viewModelProvider16;
   public final SwitchingProvider viewModelProvider17;
   public final SwitchingProvider viewModelProvider18;
   public final SwitchingProvider viewModelProvider19;
   public final SwitchingProvider viewModelProvider20;
   public final SwitchingProvider viewModelProvider21;
   public final SwitchingProvider viewModelProvider22;
   public final SwitchingProvider viewModelProvider23;
   public final SwitchingProvider viewModelProvider24;
   public final SwitchingProvider viewModelProvider25;
   public final SwitchingProvider viewModelProvider26;
   public final SwitchingProvider viewModelProvider27;
   public final SwitchingProvider viewModelProvider28;
   public final SwitchingProvider viewModelProvider29;
   public final SwitchingProvider viewModelProvider30;
   public final SwitchingProvider viewModelProvider31;
   public final SwitchingProvider viewModelProvider32;
   public final SwitchingProvider viewModelProvider33;
   public final SwitchingProvider viewModelProvider34;
   public final SwitchingProvider viewModelProvider35;
   public final SwitchingProvider viewModelProvider36;
   public final SwitchingProvider viewModelProvider37;
   public final SwitchingProvider viewModelProvider38;
   public final SwitchingProvider viewModelProvider39;
   public final SwitchingProvider viewModelProvider40;
   public final SwitchingProvider viewModelProvider41;
   public final SwitchingProvider viewModelProvider42;
   public final SwitchingProvider viewModelProvider43;

   public ViewModelComponent2(AppComponentImpl component, ActivityRetainedComponentImpl activityRetainedComponent, SavedStateHandle savedStateHandle) {
      // component and savedStateHandle are assigned before any provider is made, so both are
      // already set when a provider is handed this.
      this.component = component;
      this.savedStateHandle = savedStateHandle;
      viewModelProvider0 = new SwitchingProvider(component, this, 0);
      viewModelProvider1 = new SwitchingProvider(component, this, 1);
      viewModelProvider2 = new SwitchingProvider(component, this, 2);
      viewModelProvider3 = new SwitchingProvider(component, this, 3);
      viewModelProvider4 = new SwitchingProvider(component, this, 4);
      viewModelProvider5 = new SwitchingProvider(component, this, 5);
      viewModelProvider6 = new SwitchingProvider(component, this, 6);
      viewModelProvider7 = new SwitchingProvider(component, this, 7);
      viewModelProvider8 = new SwitchingProvider(component, this, 8);
      viewModelProvider9 = new SwitchingProvider(component, this, 9);
      viewModelProvider10 = new SwitchingProvider(component, this, 10);
      viewModelProvider11 = new SwitchingProvider(component, this, 11);
      viewModelProvider12 = new SwitchingProvider(component, this, 12);
      viewModelProvider13 = new SwitchingProvider(component, this, 13);
      viewModelProvider14 = new SwitchingProvider(component, this, 14);
      viewModelProvider15 = new SwitchingProvider(component, this, 15);
      viewModelProvider16 = new SwitchingProvider(component, this, 16);
      viewModelProvider17 = new SwitchingProvider(component, this, 17);
      viewModelProvider18 = new SwitchingProvider(component, this, 18);
      viewModelProvider19 = new SwitchingProvider(component, this, 19);
      viewModelProvider20 = new SwitchingProvider(component, this, 20);
      viewModelProvider21 = new SwitchingProvider(component, this, 21);
      viewModelProvider22 = new SwitchingProvider(component, this, 22);
      viewModelProvider23 = new SwitchingProvider(component, this, 23);
      viewModelProvider24 = new SwitchingProvider(component, this, 24);
      viewModelProvider25 = new SwitchingProvider(component, this, 25);
      viewModelProvider26 = new SwitchingProvider(component, this, 26);
      viewModelProvider27 = new SwitchingProvider(component, this, 27);
      viewModelProvider28 = new SwitchingProvider(component, this, 28);
      viewModelProvider29 = new SwitchingProvider(component, this, 29);
      viewModelProvider30 = new SwitchingProvider(component, this, 30);
      viewModelProvider31 = new SwitchingProvider(component, this, 31);
      viewModelProvider32 = new SwitchingProvider(component, this, 32);
      viewModelProvider33 = new SwitchingProvider(component, this, 33);
      viewModelProvider34 = new SwitchingProvider(component, this, 34);
      viewModelProvider35 = new SwitchingProvider(component, this, 35);
      viewModelProvider36 = new SwitchingProvider(component, this, 36);
      viewModelProvider37 = new SwitchingProvider(component, this, 37);
      viewModelProvider38 = new SwitchingProvider(component, this, 38);
      viewModelProvider39 = new SwitchingProvider(component, this, 39);
      viewModelProvider40 = new SwitchingProvider(component, this, 40);
      viewModelProvider41 = new SwitchingProvider(component, this, 41);
      viewModelProvider42 = new SwitchingProvider(component, this, 42);
      viewModelProvider43 = new SwitchingProvider(component, this, 43);
   }

   @Override
   public final Map getHiltViewModelAssistedMap() {
      return ImmutableMap.of();
   }

   @Override
   public final Map getHiltViewModelMap() {
      // Keys are the class names of the view models, resolved lazily
      ImmutableMap.Builder builder = ImmutableMap.builderWithExpectedSize(44);
      builder.put("ga.r0", viewModelProvider0);
      builder.put("e9.h0", viewModelProvider1);
      builder.put("c9.y", viewModelProvider2);
      builder.put("d9.h", viewModelProvider3);
      builder.put("g9.j0", viewModelProvider4);
      builder.put("h9.t", viewModelProvider5);
      builder.put("i9.e", viewModelProvider6);
      builder.put("f9.n", viewModelProvider7);
      builder.put("aa.s0", viewModelProvider8);
      builder.put("aa.l1", viewModelProvider9);
      builder.put("ca.h", viewModelProvider10);
      builder.put("n9.h", viewModelProvider11);
      builder.put("n9.m", viewModelProvider12);
      builder.put("o9.k", viewModelProvider13);
      builder.put("p9.q", viewModelProvider14);
      builder.put("ga.m1", viewModelProvider15);
      builder.put("s9.l", viewModelProvider16);
      builder.put("t9.i", viewModelProvider17);
      builder.put("q9.b", viewModelProvider18);
      builder.put("u9.o0", viewModelProvider19);
      builder.put("l9.g", viewModelProvider20);
      builder.put("ea.l", viewModelProvider21);
      builder.put("ba.l", viewModelProvider22);
      builder.put("w9.q", viewModelProvider23);
      builder.put("x9.x", viewModelProvider24);
      builder.put("y9.k", viewModelProvider25);
      builder.put("j9.q", viewModelProvider26);
      builder.put("j9.z", viewModelProvider27);
      builder.put("z9.u", viewModelProvider28);
      builder.put("j9.k0", viewModelProvider29);
      builder.put("z9.y", viewModelProvider30);
      builder.put("w9.x", viewModelProvider31);
      builder.put("aa.z3", viewModelProvider32);
      builder.put("ba.z", viewModelProvider33);
      builder.put("ba.s0", viewModelProvider34);
      builder.put("g9.i2", viewModelProvider35);
      builder.put("ea.z", viewModelProvider36);
      builder.put("l9.i", viewModelProvider37);
      builder.put("fa.g", viewModelProvider38);
      builder.put("ga.a2", viewModelProvider39);
      builder.put("r9.n0", viewModelProvider40);
      builder.put("da.q", viewModelProvider41);
      builder.put("ga.m2", viewModelProvider42);
      builder.put("ha.m", viewModelProvider43);
      ImmutableMap map = builder.build();
      // LazyClassKeyMap lets callers look entries up by Class while this map keeps its string
      // keys. A class with no matching key has no entry.
      return LazyClassKeyMap.of(map);
   }
}
