/*
 * Supplies seventeen shared instances that differ only in index, from 0 to 16. invoke switches on
 * index and passes one fixed French text, or the car emoji, to ea_2.b along with the composer. The
 * static fields map names to switch cases, so renaming a field never changes what it renders,
 * while changing its constructor number does. Every case returns o_2.a.
 */
package app.maintenance3;

import androidx.compose.runtime.Composer;

import app.theme.ColorPalette;

import app.delegate.d_2;

import bi.e_2;

import f3.v_2;

import nh.o_2;

import u1.ea_2;

public final class FormPlaceholderLambda implements e_2 {
	/**
	 * Index 3, "Précisez la marque".
	 */
	public static final FormPlaceholderLambda brandBody = new FormPlaceholderLambda(3);
	/**
	 * Index 12, the car emoji, with d_2.B(16) in the fourth slot.
	 */
	public static final FormPlaceholderLambda carEmojiBody = new FormPlaceholderLambda(12);
	/**
	 * Index 0, "Choisir dans la liste ci-dessous".
	 */
	public static final FormPlaceholderLambda chooseFromListBody = new FormPlaceholderLambda(0);
	/**
	 * Index 6, "Ex : 5000".
	 */
	public static final FormPlaceholderLambda exampleMileageBody = new FormPlaceholderLambda(6);
	/**
	 * Index 5, "Ex : Changé chez mécanicien rue Moungali…".
	 */
	public static final FormPlaceholderLambda exampleRepairBody = new FormPlaceholderLambda(5);
	/**
	 * Index 9, "Ex : batterie, plaquettes, vidange…".
	 */
	public static final FormPlaceholderLambda exampleServiceBody = new FormPlaceholderLambda(9);
	/**
	 * Index 14, "Partenaire Garagex".
	 */
	public static final FormPlaceholderLambda featuredPartnerBody = new FormPlaceholderLambda(14);
	/**
	 * Index 1, "Nom du garagiste".
	 */
	public static final FormPlaceholderLambda garageNameBody = new FormPlaceholderLambda(1);
	/**
	 * Index 13, "km" with ColorPalette.secondaryTextColor and d_2.B(12).
	 */
	public static final FormPlaceholderLambda kilometersBody = new FormPlaceholderLambda(13);
	/**
	 * Index 4, "Précision opération (saisie libre)".
	 */
	public static final FormPlaceholderLambda operationPrecisionBody = new FormPlaceholderLambda(4);
	/**
	 * Index 15, "Autre".
	 */
	public static final FormPlaceholderLambda otherPartnerBody = new FormPlaceholderLambda(15);
	/**
	 * Index 2, "Boutique / source de la pièce".
	 */
	public static final FormPlaceholderLambda partSourceBody = new FormPlaceholderLambda(2);
	/**
	 * Index 11, "Ex : 85000".
	 */
	public static final FormPlaceholderLambda price85kBody = new FormPlaceholderLambda(11);
	/**
	 * Index 7, "Bien noté !" with ColorPalette.accentColor and v_2.p.
	 */
	public static final FormPlaceholderLambda ratingThanksBody = new FormPlaceholderLambda(7);
	/**
	 * Index 8, "Rechercher une opération".
	 */
	public static final FormPlaceholderLambda searchBody = new FormPlaceholderLambda(8);
	/**
	 * Index 16, "Partenaire sélectionné", which is reached through the default case.
	 */
	public static final FormPlaceholderLambda selectedPartnerBody = new FormPlaceholderLambda(16);
	/**
	 * Index 10, "Je ne sais plus", with d_2.B(12).
	 */
	public static final FormPlaceholderLambda unsureBody = new FormPlaceholderLambda(10);
	public final int index;

	/**
	 * Any index not 0 to 15 falls to the default case and renders "Partenaire sélectionné".
	 */
	public FormPlaceholderLambda(int index) {
		this.index = index;
	}

	// Each case renders one text; it skips when nothing changed and recomposition can be skipped.
	@Override
	public final Object invoke(Object obj, Object obj2) {
		switch (this.index) {
			case 0:
				Composer composer = (Composer) obj;
				// Only when obj2 masked with 11 equals 2 and the composer reports skipping does it
				// skip: obj2 = 2 gives 2 & 11 = 2 and can skip, while obj2 = 3 gives 3 and always
				// renders. A non-Number obj2 fails at the cast.
				if ((((Number) obj2).intValue() & 11) != 2 || !composer.getSkipping()) {
					ea_2.b("Choisir dans la liste ci-dessous", null, 0L, 0L, null, null, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 6, 0, 131070);
				} else {
					composer.skipToGroupEnd();
				}
				return o_2.a;
			case 1:
				Composer composer2 = (Composer) obj;
				if ((((Number) obj2).intValue() & 11) != 2 || !composer2.getSkipping()) {
					ea_2.b("Nom du garagiste", null, 0L, 0L, null, null, null, 0L, null, 0L, 0, false, 0, 0, null, composer2, 6, 0, 131070);
				} else {
					composer2.skipToGroupEnd();
				}
				return o_2.a;
			case 2:
				Composer composer3 = (Composer) obj;
				if ((((Number) obj2).intValue() & 11) != 2 || !composer3.getSkipping()) {
					ea_2.b("Boutique / source de la pièce", null, 0L, 0L, null, null, null, 0L, null, 0L, 0, false, 0, 0, null, composer3, 6, 0, 131070);
				} else {
					composer3.skipToGroupEnd();
				}
				return o_2.a;
			case 3:
				Composer composer4 = (Composer) obj;
				if ((((Number) obj2).intValue() & 11) != 2 || !composer4.getSkipping()) {
					ea_2.b("Précisez la marque", null, 0L, 0L, null, null, null, 0L, null, 0L, 0, false, 0, 0, null, composer4, 6, 0, 131070);
				} else {
					composer4.skipToGroupEnd();
				}
				return o_2.a;
			case 4:
				Composer composer5 = (Composer) obj;
				if ((((Number) obj2).intValue() & 11) != 2 || !composer5.getSkipping()) {
					ea_2.b("Précision opération (saisie libre)", null, 0L, 0L, null, null, null, 0L, null, 0L, 0, false, 0, 0, null, composer5, 6, 0, 131070);
				} else {
					composer5.skipToGroupEnd();
				}
				return o_2.a;
			case 5:
				Composer composer6 = (Composer) obj;
				if ((((Number) obj2).intValue() & 11) != 2 || !composer6.getSkipping()) {
					ea_2.b("Ex : Changé chez mécanicien rue Moungali…", null, 0L, 0L, null, null, null, 0L, null, 0L, 0, false, 0, 0, null, composer6, 6, 0, 131070);
				} else {
					composer6.skipToGroupEnd();
				}
				return o_2.a;
			case 6:
				Composer composer7 = (Composer) obj;
				if ((((Number) obj2).intValue() & 11) != 2 || !composer7.getSkipping()) {
					ea_2.b("Ex : 5000", null, 0L, 0L, null, null, null, 0L, null, 0L, 0, false, 0, 0, null, composer7, 6, 0, 131070);
				} else {
					composer7.skipToGroupEnd();
				}
				return o_2.a;
			case 7:
				Composer composer8 = (Composer) obj;
				if ((((Number) obj2).intValue() & 11) != 2 || !composer8.getSkipping()) {
					// This case passes a color in the third slot and v_2.p in the sixth, and its
					// two flag integers differ from the plain cases' 6 and 131070.
					ea_2.b("Bien noté !", null, ColorPalette.accentColor, 0L, null, v_2.p, null, 0L, null, 0L, 0, false, 0, 0, null, composer8, 196998, 0, 131034);
				} else {
					composer8.skipToGroupEnd();
				}
				return o_2.a;
			case 8:
				Composer composer9 = (Composer) obj;
				if ((((Number) obj2).intValue() & 11) != 2 || !composer9.getSkipping()) {
					ea_2.b("Rechercher une opération", null, 0L, 0L, null, null, null, 0L, null, 0L, 0, false, 0, 0, null, composer9, 6, 0, 131070);
				} else {
					composer9.skipToGroupEnd();
				}
				return o_2.a;
			case 9:
				Composer composer10 = (Composer) obj;
				if ((((Number) obj2).intValue() & 11) != 2 || !composer10.getSkipping()) {
					ea_2.b("Ex : batterie, plaquettes, vidange…", null, 0L, 0L, null, null, null, 0L, null, 0L, 0, false, 0, 0, null, composer10, 6, 0, 131070);
				} else {
					composer10.skipToGroupEnd();
				}
				return o_2.a;
			case 10:
				Composer composer11 = (Composer) obj;
				if ((((Number) obj2).intValue() & 11) != 2 || !composer11.getSkipping()) {
					// Passes d_2.B(12) in the fourth slot, and the flag integers change with it to
					// 3078 and 131062.
					ea_2.b("Je ne sais plus", null, 0L, d_2.B(12), null, null, null, 0L, null, 0L, 0, false, 0, 0, null, composer11, 3078, 0, 131062);
				} else {
					composer11.skipToGroupEnd();
				}
				return o_2.a;
			case 11:
				Composer composer12 = (Composer) obj;
				if ((((Number) obj2).intValue() & 11) != 2 || !composer12.getSkipping()) {
					ea_2.b("Ex : 85000", null, 0L, 0L, null, null, null, 0L, null, 0L, 0, false, 0, 0, null, composer12, 6, 0, 131070);
				} else {
					composer12.skipToGroupEnd();
				}
				return o_2.a;
			case 12:
				Composer composer13 = (Composer) obj;
				if ((((Number) obj2).intValue() & 11) != 2 || !composer13.getSkipping()) {
					ea_2.b("🚗", null, 0L, d_2.B(16), null, null, null, 0L, null, 0L, 0, false, 0, 0, null, composer13, 3078, 0, 131062);
				} else {
					composer13.skipToGroupEnd();
				}
				return o_2.a;
			case 13:
				Composer composer14 = (Composer) obj;
				if ((((Number) obj2).intValue() & 11) != 2 || !composer14.getSkipping()) {
					// Sets both the third and fourth slots, giving flag integers 3462 and 131058.
					ea_2.b("km", null, ColorPalette.secondaryTextColor, d_2.B(12), null, null, null, 0L, null, 0L, 0, false, 0, 0, null, composer14, 3462, 0, 131058);
				} else {
					composer14.skipToGroupEnd();
				}
				return o_2.a;
			case 14:
				Composer composer15 = (Composer) obj;
				if ((((Number) obj2).intValue() & 11) != 2 || !composer15.getSkipping()) {
					ea_2.b("Partenaire Garagex", null, 0L, 0L, null, null, null, 0L, null, 0L, 0, false, 0, 0, null, composer15, 6, 0, 131070);
				} else {
					composer15.skipToGroupEnd();
				}
				return o_2.a;
			case 15:
				Composer composer16 = (Composer) obj;
				if ((((Number) obj2).intValue() & 11) != 2 || !composer16.getSkipping()) {
					ea_2.b("Autre", null, 0L, 0L, null, null, null, 0L, null, 0L, 0, false, 0, 0, null, composer16, 6, 0, 131070);
				} else {
					composer16.skipToGroupEnd();
				}
				return o_2.a;
			default:
				Composer composer17 = (Composer) obj;
				// Reached for index 16 and also for any out-of-range index.
				if ((((Number) obj2).intValue() & 11) != 2 || !composer17.getSkipping()) {
					ea_2.b("Partenaire sélectionné", null, 0L, 0L, null, null, null, 0L, null, 0L, 0, false, 0, 0, null, composer17, 6, 0, 131070);
				} else {
					composer17.skipToGroupEnd();
				}
				return o_2.a;
		}
	}
}
