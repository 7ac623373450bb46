package admin.ui;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

/**
 * Each lambda is created once when the class loads, so every composition reuses the same instance
 * and no new one is allocated.
 */
public abstract class ComposableLambdas {
    /**
     * Each integer is the key Compose uses for that lambda's group. Keys must stay unique and
     * unchanged, or Compose treats the lambda as a different group. false means the lambda is not
     * tracked.
     */
    public static final ComposableLambda lambda1 = ComposableLambdaKt.composableLambdaInstance(-1921341990, false, AdminLambdas.lambda1$lambda$9$lambda$8);
    public static final ComposableLambda lambda2 = ComposableLambdaKt.composableLambdaInstance(550202141, false, AdminLambdas.lambda2$lambda$11$lambda$10);
    public static final ComposableLambda lambda3 = ComposableLambdaKt.composableLambdaInstance(-1849617085, false, AdminLambdas.lambda3$lambda$13$lambda$12);
    public static final ComposableLambda lambda4 = ComposableLambdaKt.composableLambdaInstance(-1812621882, false, AdminLambdas.lambda4$lambda$15$lambda$14);
    public static final ComposableLambda lambda5 = ComposableLambdaKt.composableLambdaInstance(-1985644382, false, AdminLambdas.lambda5$lambda$17$lambda$16);
    public static final ComposableLambda lambda6 = ComposableLambdaKt.composableLambdaInstance(-1948649179, false, AdminLambdas.lambda6$lambda$23$lambda$22);
    public static final ComposableLambda lambda7 = ComposableLambdaKt.composableLambdaInstance(-2121671679, false, AdminLambdas.lambda7$lambda$25$lambda$24);
    public static final ComposableLambda lambda8 = ComposableLambdaKt.composableLambdaInstance(-2084676476, false, AdminLambdas.lambda8$lambda$27$lambda$26);
    public static final ComposableLambda lambda9 = ComposableLambdaKt.composableLambdaInstance(2037268320, false, AdminLambdas.lambda9$lambda$29$lambda$28);
    public static final ComposableLambda lambda10 = ComposableLambdaKt.composableLambdaInstance(2074263523, false, AdminLambdas.lambda10$lambda$31$lambda$30);
    public static final ComposableLambda lambda11 = ComposableLambdaKt.composableLambdaInstance(-2133104481, false, AdminLambdas.lambda11$lambda$33$lambda$32);
    public static final ComposableLambda lambda12 = ComposableLambdaKt.composableLambdaInstance(630502946, false, AdminLambdas.lambda12$lambda$35$lambda$34);
    public static final ComposableLambda lambda13 = ComposableLambdaKt.composableLambdaInstance(1356732468, false, AdminLambdas.lambda13$lambda$37$lambda$36);
    public static final ComposableLambda lambda14 = ComposableLambdaKt.composableLambdaInstance(-1427441163, false, AdminLambdas.lambda14$lambda$39$lambda$38);
    public static final ComposableLambda lambda15 = ComposableLambdaKt.composableLambdaInstance(-1869538324, false, AdminLambdas.lambda15$lambda$41$lambda$40);
    public static final ComposableLambda lambda16 = ComposableLambdaKt.composableLambdaInstance(1451118874, false, AdminLambdas.lambda16$lambda$43$lambda$42);
    public static final ComposableLambda lambda17 = ComposableLambdaKt.composableLambdaInstance(1928408017, false, AdminLambdas.lambda17$lambda$45$lambda$44);
    public static final ComposableLambda lambda18 = ComposableLambdaKt.composableLambdaInstance(1194627460, false, AdminLambdas.lambda18$lambda$47$lambda$46);
    /**
     * This is the only entry backed by a singleton object instead of a generated lambda method.
     */
    public static final ComposableLambda lambda19 = ComposableLambdaKt.composableLambdaInstance(-691214603, false, ExpertContactButton.INSTANCE);
}
