/*
 * Holds one shared composable wrapper around BackIconLambda, created once at class load with a
 * fixed key, so every caller of getBackIconLambda reuses the same instance.
 */
package achievements;

import androidx.compose.runtime.internal.ComposableLambdaKt;

import kotlin.jvm.functions.Function2;

public final class ComposableSingletons {
    public static final ComposableSingletons INSTANCE = new ComposableSingletons();
    public static Function2 backIconLambda = ComposableLambdaKt.composableLambdaInstance(1683626942, false, BackIconLambda.INSTANCE);

    public final Function2 getBackIconLambda() {
        return backIconLambda;
    }
}
