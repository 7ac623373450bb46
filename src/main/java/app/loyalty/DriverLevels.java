/*
 * Maps a point total to one of six ordered loyalty levels and to progress inside that level;
 * progressFor calls levelFor and turns the chosen level's bounds into a (progress, span) pair.
 */
package app.loyalty;

import java.util.List;
import java.util.ListIterator;

import kotlin.Pair;

import oh.q_2;
import oh.r_2;

import org.jetbrains.annotations.NotNull;

import app.ui5.d_2;

public abstract class DriverLevels {
   @NotNull
   public static final List LEVELS;

   @NotNull
   public static final LoyaltyLevel levelFor(int points) {
      List levels = LEVELS;
      // Scanning from the end works because LEVELS ascends by minPoints: 300 points passes 2500,
      // 1000 and 500 and stops at level 3, whose minPoints is 250.
      ListIterator iterator = levels.listIterator(levels.size());

      Object found;
      while(true) {
         if (iterator.hasPrevious()) {
            Object candidate = iterator.previous();
            LoyaltyLevel it = (LoyaltyLevel)candidate;
            if (points < it.minPoints) {
               continue;
            }

            found = candidate;
            break;
         }

         found = null;
         break;
      }

      LoyaltyLevel level = (LoyaltyLevel)found;
      // A negative total matches nothing, since the lowest minPoints is 0, and falls through to
      // q_2.u0 on the list.
      if (level == null) {
         level = (LoyaltyLevel)q_2.u0(levels);
      }

      return level;
   }

   @NotNull
   public static final Pair progressFor(int points) {
      LoyaltyLevel level = levelFor(points);
      Integer maxPoints = level.maxPointsExclusive;
      int floor = 0;
      int upper = maxPoints != null ? maxPoints : level.minPoints + 1;
      // Span of the level: level 3 (250 to 500) gives 250; the top level, whose max is null, gets
      // 2501 - 2500 = 1, and the guard below keeps the span at least 1.
      int ceiling = upper - level.minPoints;
      if (ceiling < 1) {
         ceiling = 1;
      }
      Integer cur = d_2.V(points - level.minPoints, floor, ceiling);
      return new Pair(cur, ceiling);
   }

   static {
      List levels = r_2.T(new LoyaltyLevel[]{new LoyaltyLevel(1, 0, 100, "Conducteur novice"), new LoyaltyLevel(2, 100, 250, "Conducteur prudent"), new LoyaltyLevel(3, 250, 500, "Conducteur averti"), new LoyaltyLevel(4, 500, 1000, "Pilote expérimenté"), new LoyaltyLevel(5, 1000, 2500, "Maître mécanicien"), new LoyaltyLevel(6, 2500, (Integer)null, "Légende Mecanova")});
      LEVELS = levels;
   }
}
