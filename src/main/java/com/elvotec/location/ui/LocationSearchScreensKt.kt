/*
 * Keeps eight Compose lambda wrappers for the life of the process and hands each one out through
 * its own getter, so screens reuse one object instead of building a new lambda on every
 * composition. A Kotlin object runs its property initializers in declaration order on first
 * access, so all eight are built together the first time any getter is called.
 */
package com.elvotec.location.ui

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.composableLambdaInstance

/**
 * Holds the shared composable lambda instances used by the location search screens,
 * each created once under its fixed group key.
 */
@Suppress("UNCHECKED_CAST")
object `ComposableSingletons$LocationSearchScreensKt` {
    /**
     * Each composableLambdaInstance call pairs a key with a block singleton and passes false as
     * Compose's tracked flag. The cast narrows the returned wrapper to the arity its callers
     * invoke: here a ColumnScope receiver, the Composer and the Int of changed flags.
     */
    private var `_lambda$_1956918877`: Function3<ColumnScope, Composer, Int, Unit> =
        composableLambdaInstance(-1956918877, false, `ComposableSingletons$LocationSearchScreensKt$4`.INSTANCE)
            as Function3<ColumnScope, Composer, Int, Unit>
    /**
     * The LazyItemScope variants take the same three arguments, with a list item scope as the
     * receiver.
     */
    private var `lambda$992861836`: Function3<LazyItemScope, Composer, Int, Unit> =
        composableLambdaInstance(992861836, false, `ComposableSingletons$LocationSearchScreensKt$lambda$992861836$1`.INSTANCE)
            as Function3<LazyItemScope, Composer, Int, Unit>
    private var `_lambda$_389741798`: Function3<LazyItemScope, Composer, Int, Unit> =
        composableLambdaInstance(-389741798, false, `ComposableSingletons$LocationSearchScreensKt$7`.INSTANCE)
            as Function3<LazyItemScope, Composer, Int, Unit>
    private var `_lambda$_1373593007`: Function3<LazyItemScope, Composer, Int, Unit> =
        composableLambdaInstance(-1373593007, false, `ComposableSingletons$LocationSearchScreensKt$1`.INSTANCE)
            as Function3<LazyItemScope, Composer, Int, Unit>
    /**
     * Function2 wrappers take no receiver, only the Composer and the changed flags.
     */
    private var `_lambda$_2114323383`: Function2<Composer, Int, Unit> =
        composableLambdaInstance(-2114323383, false, `ComposableSingletons$LocationSearchScreensKt$5`.INSTANCE)
            as Function2<Composer, Int, Unit>
    private var `_lambda$_1604097023`: Function2<Composer, Int, Unit> =
        composableLambdaInstance(-1604097023, false, `ComposableSingletons$LocationSearchScreensKt$2`.INSTANCE)
            as Function2<Composer, Int, Unit>
    private var `_lambda$_249314542`: Function2<Composer, Int, Unit> =
        composableLambdaInstance(-249314542, false, `ComposableSingletons$LocationSearchScreensKt$6`.INSTANCE)
            as Function2<Composer, Int, Unit>
    private var `_lambda$_1923882419`: Function2<Composer, Int, Unit> =
        composableLambdaInstance(-1923882419, false, `ComposableSingletons$LocationSearchScreensKt$3`.INSTANCE)
            as Function2<Composer, Int, Unit>

    /**
     * Returns the stored instance rather than a fresh one, so the lambda a screen passes down
     * stays equal between recompositions.
     */
    fun `getLambda$_1373593007$app_agProdRelease`(): Function3<LazyItemScope, Composer, Int, Unit> {
        return `_lambda$_1373593007`
    }

    fun `getLambda$_1604097023$app_agProdRelease`(): Function2<Composer, Int, Unit> {
        return `_lambda$_1604097023`
    }

    fun `getLambda$_1923882419$app_agProdRelease`(): Function2<Composer, Int, Unit> {
        return `_lambda$_1923882419`
    }

    fun `getLambda$_1956918877$app_agProdRelease`(): Function3<ColumnScope, Composer, Int, Unit> {
        return `_lambda$_1956918877`
    }

    fun `getLambda$_2114323383$app_agProdRelease`(): Function2<Composer, Int, Unit> {
        return `_lambda$_2114323383`
    }

    fun `getLambda$_249314542$app_agProdRelease`(): Function2<Composer, Int, Unit> {
        return `_lambda$_249314542`
    }

    fun `getLambda$_389741798$app_agProdRelease`(): Function3<LazyItemScope, Composer, Int, Unit> {
        return `_lambda$_389741798`
    }

    /**
     * Like the other getters, this does no work of its own, because the field was filled when the
     * object was first initialized.
     */
    fun `getLambda$992861836$app_agProdRelease`(): Function3<LazyItemScope, Composer, Int, Unit> {
        return `lambda$992861836`
    }
}
