/*
 * Shows a bottom-sheet breakdown of one listing's costs and fees, with its own navigation between
 * the calculator screen and a full-text terms screen. TCRCalculator builds a nested nav host and
 * gets a view model from the current Koin scope for the listing id. tcrCalculator registers the
 * two destinations, so another graph can also mount them. The calculator screen follows the view
 * model's state flow: Idle and Loading draw a placeholder skeleton, Error draws an error view, and
 * Loaded draws a unit picker over the cards stored for the picked unit. Fee changes and terms
 * requests go back up as callbacks, and TCRCalculatorCard draws the cards themselves.
 */
package com.elvotec.pdp.ui.features.dialogs.calculator

import com.elvotec.pdp.presentation.features.TCRCalculatorCard
import com.elvotec.domain.model.FeeCounter
import com.elvotec.domain.model.FeeAmount
import com.elvotec.domain.model.Cost
import androidx.compose.material3.Icon
import androidx.compose.material.icons.filled.Check
import androidx.compose.material.icons.Icons
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateMapOf
import androidx.compose.runtime.remember
import androidx.compose.ui.tooling.preview.Preview
import com.elvotec.pdp.presentation.features.TCRCalculatorState
import kotlinx.coroutines.flow.MutableStateFlow
import androidx.activity.compose.BackHandler
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.snapshots.SnapshotStateMap
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.PreviewParameter
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.navigation.NavGraphBuilder
import androidx.navigation.NavHostController
import androidx.navigation.compose.composable
import androidx.navigation.compose.rememberNavController
import androidx.navigation.toRoute
import com.datadog.android.compose.NavigationViewTrackingEffect
import com.elvotec.R
import com.elvotec.base.foundation.composable.features.BottomSheetTopBar
import com.elvotec.base.foundation.composable.features.CloseDialogButton
import com.elvotec.base.foundation.composable.widgets.BackButton
import com.elvotec.base.foundation.composable.widgets.ErrorView
import com.elvotec.base.foundation.composable.widgets.RentDropdown
import com.elvotec.base.foundation.composable.widgets.SlideAnimatedNavHost
import com.elvotec.base.foundation.theme.AppTheme
import com.elvotec.base.foundation.theme.DarkModeProvider
import com.elvotec.base.foundation.theme.rentBody2
import com.elvotec.base.foundation.theme.rentBody4
import com.elvotec.base.foundation.theme.rentH5
import com.elvotec.domain.model.AppTheme
import com.elvotec.pdp.presentation.TCRCalculatorViewModel
import com.elvotec.pdp.presentation.features.FeeTerms
import com.elvotec.pdp.presentation.features.TCRCalculator
import com.elvotec.pdp.presentation.features.TCRCalculatorFee
import com.elvotec.pdp.presentation.features.TCRCalculatorRoute
import kotlinx.coroutines.flow.StateFlow
import org.koin.compose.currentKoinScope
import org.koin.core.parameter.parametersOf

/**
 * Feeds a loaded state with an empty map and no units. Loaded then draws only the unit selector,
 * because looking up the selected unit in the empty map finds no calculator.
 */
@Preview
@Composable
private fun CalculatorLoadedPreview() {
    Calculator(
        MutableStateFlow(TCRCalculatorState.Loaded),
        remember { mutableStateMapOf() },
        emptyList(),
        {},
        { _, _ -> },
        { _, _, _ -> }
    )
}

/**
 * Loading state: the skeleton of placeholder blocks fills the scrolling column under the top bar.
 */
@Preview
@Composable
private fun CalculatorLoadingPreview() {
    Calculator(
        MutableStateFlow(TCRCalculatorState.Loading),
        remember { mutableStateMapOf() },
        emptyList(),
        {},
        { _, _ -> },
        { _, _, _ -> }
    )
}

/**
 * Terms draws the fee name as a heading with the full text below it; both callbacks do nothing
 * here.
 */
@Preview
@Composable
private fun TermsPreview() {
    Terms(
        "Cable TV and internet services fee",
        "A fee charged by the property for cable TV and internet services. This fee is typically charged monthly and may vary based on the level of service provided.",
        {},
        {}
    )
}

/**
 * Error state: ErrorView with the shared error message and a try-again button.
 */
@Preview
@Composable
private fun CalculatorErrorPreview() {
    Calculator(
        MutableStateFlow(TCRCalculatorState.Error(Exception())),
        remember { mutableStateMapOf() },
        emptyList(),
        {},
        { _, _ -> },
        { _, _, _ -> }
    )
}

/**
 * Entry point for one listing. It owns a nested nav controller, so the terms screen stacks inside
 * this sheet and is popped there.
 */
@Composable
fun TCRCalculator(
    listingId: String,
    onClose: () -> Unit,
) {
    val calculatorNavController: NavHostController = rememberNavController()
    // Reports each destination of this nested controller as a tracked view.
    NavigationViewTrackingEffect(calculatorNavController)
    val scope = currentKoinScope()
    // Keyed on the scope only: the view model is fetched once per Koin scope with listingId as its
    // parameter. A later change of listingId under the same scope reuses that instance.
    val viewModel = remember(scope) {
        scope.get<TCRCalculatorViewModel> { parametersOf(listingId) }
    }
    // Starts on the calculator route; the terms route is reached only by navigating from a fee's
    // terms link.
    SlideAnimatedNavHost(
        navController = calculatorNavController,
        startDestination = TCRCalculatorRoute.Calculator.route,
    ) {
        tcrCalculator(
            navController = calculatorNavController,
            viewModel = viewModel,
            onClose = onClose,
        )
    }
}

/**
 * Registers both destinations on any graph builder, so a host graph can embed the calculator.
 * Passing onBack puts a back button in the calculator's top bar; when it is null that slot stays
 * empty.
 */
fun NavGraphBuilder.tcrCalculator(
    navController: NavHostController,
    viewModel: TCRCalculatorViewModel,
    onClose: () -> Unit,
    onBack: (() -> Unit)? = null,
) {
    composable(route = TCRCalculatorRoute.Calculator.route) {
        Calculator(
            tcrCalculatorState = viewModel.state,
            calculator = viewModel.calculator,
            units = viewModel.units,
            onClose = onClose,
            onShowTerms = { name, terms ->
                navController.navigate(FeeTerms(name, terms))
            },
            onFeeChanged = TCRCalculatorFeeListener(viewModel),
            onBack = onBack,
        )
    }
    // Typed route: the name and terms travel as route arguments, and toRoute rebuilds the FeeTerms
    // object from the back stack entry.
    composable<FeeTerms> { backstackEntry ->
        val feeTerms = backstackEntry.toRoute<FeeTerms>()
        // navigateUp pops this entry and shows the calculator again, which reads the same
        // view-model fields as before.
        Terms(
            name = feeTerms.name,
            terms = feeTerms.terms,
            onBack = navController::navigateUp,
            onClose = onClose,
        )
    }
}

/**
 * Reads the state flow and the calculator map but changes neither; every user action leaves
 * through the callbacks.
 */
@Composable
fun Calculator(
    tcrCalculatorState: StateFlow<TCRCalculatorState>,
    calculator: SnapshotStateMap<String, TCRCalculator>,
    units: List<String>,
    onClose: () -> Unit,
    onShowTerms: (name: String, terms: String) -> Unit,
    onFeeChanged: (fee: TCRCalculatorFee, selected: Boolean, index: Int) -> Unit,
    onBack: (() -> Unit)? = null,
) {
    // Collection is lifecycle-aware and pauses while the lifecycle is below started, so a hidden
    // screen stops observing the flow.
    val state by tcrCalculatorState.collectAsStateWithLifecycle()
    Column(
        modifier = Modifier
            .fillMaxSize()
            .background(color = MaterialTheme.colorScheme.surface)
            .navigationBarsPadding(),
    ) {
        // onBack?.let wraps the callback in a back-button slot. With no onBack the slot is null
        // and no icon is drawn.
        BottomSheetTopBar(
            navigationIcon = onBack?.let { { BackButton(onClick = it) } },
            title = stringResource(id = R.string.cost_and_fees_breakdown),
            subtitle = "",
            actions = { CloseDialogButton(onClose = onClose) },
        )
        // weight(1f) gives the scroll area all the height left under the top bar, so the bar stays
        // fixed while the content scrolls.
        Column(
            modifier = Modifier
                .weight(1f)
                .padding(all = 16.dp)
                .verticalScroll(state = rememberScrollState()),
        ) {
            when (state) {
                // Idle and Loading look the same to the user: both draw the skeleton.
                TCRCalculatorState.Idle, is TCRCalculatorState.Loading -> {
                    Loading()
                }

                is TCRCalculatorState.Error -> {
                    Error(
                        onTryAgain = { },
                    )
                }

                is TCRCalculatorState.Loaded -> {
                    // Only this branch reads the calculator map and the units; the other states
                    // ignore them.
                    Loaded(
                        calculator = calculator,
                        units = units,
                        onShowTerms = onShowTerms,
                        onFeeChanged = onFeeChanged,
                    )
                }
            }
        }
    }
}

/**
 * Full text of one fee's terms, under the same sheet title as the calculator.
 */
@Composable
fun Terms(
    name: String,
    terms: String,
    onBack: () -> Unit,
    onClose: () -> Unit,
) {
    // The system back gesture runs the same onBack as the top-bar button, so both leave the terms
    // screen the same way.
    BackHandler(onBack = onBack)
    Column(
        modifier = Modifier
            .fillMaxSize()
            .background(color = MaterialTheme.colorScheme.surface)
            .navigationBarsPadding(),
    ) {
        BottomSheetTopBar(
            navigationIcon = { BackButton(onClick = onBack) },
            title = stringResource(id = R.string.cost_and_fees_breakdown),
            subtitle = "",
            actions = { CloseDialogButton(onClose = onClose) },
        )
        Column(
            modifier = Modifier
                .weight(1f)
                .padding(horizontal = 24.dp, vertical = 16.dp)
                .verticalScroll(state = rememberScrollState()),
            verticalArrangement = Arrangement.spacedBy(24.dp),
        ) {
            Text(
                text = name,
                color = MaterialTheme.colorScheme.onSurface,
                lineHeight = 26.sp,
                style = MaterialTheme.typography.rentH5,
            )
            Text(
                text = terms,
                color = MaterialTheme.colorScheme.onSurface,
                lineHeight = 24.sp,
                style = MaterialTheme.typography.rentBody2,
            )
        }
    }
}

/**
 * Placeholder skeleton: one 50 dp bar, then three 100 dp blocks, 32 dp apart, all in the container
 * colour with 4 dp corners.
 */
@Composable
private fun Loading() {
    Column(
        modifier = Modifier.fillMaxWidth(),
        verticalArrangement = Arrangement.spacedBy(32.dp),
    ) {
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .height(height = 50.dp)
                .background(
                    color = MaterialTheme.colorScheme.surfaceContainer,
                    shape = RoundedCornerShape(size = 4.dp),
                ),
        )
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .height(height = 100.dp)
                .background(
                    color = MaterialTheme.colorScheme.surfaceContainer,
                    shape = RoundedCornerShape(size = 4.dp),
                ),
        )
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .height(height = 100.dp)
                .background(
                    color = MaterialTheme.colorScheme.surfaceContainer,
                    shape = RoundedCornerShape(size = 4.dp),
                ),
        )
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .height(height = 100.dp)
                .background(
                    color = MaterialTheme.colorScheme.surfaceContainer,
                    shape = RoundedCornerShape(size = 4.dp),
                ),
        )
    }
}

/**
 * Wraps ErrorView with the shared error and try-again strings; the retry action is whatever the
 * caller passes in.
 */
@Composable
private fun Error(
    onTryAgain: () -> Unit,
) {
    ErrorView(
        message = stringResource(id = R.string.error_message),
        buttonText = stringResource(id = R.string.try_again),
        onButtonClick = onTryAgain,
    )
}

/**
 * Draws the unit selector and, under it, the cards of the calculator stored in the map under the
 * selected unit key.
 */
@Composable
private fun Loaded(
    calculator: SnapshotStateMap<String, TCRCalculator>,
    units: List<String>,
    onShowTerms: (name: String, terms: String) -> Unit,
    onFeeChanged: (fee: TCRCalculatorFee, selected: Boolean, index: Int) -> Unit,
) {
    // Starts on the first unit, or on an empty string when there are none, and rememberSaveable
    // keeps the choice across recreation. It has no key, so a new units list does not reset it.
    val selectedUnit = rememberSaveable { mutableStateOf(value = units.firstOrNull().orEmpty()) }
    Column(
        modifier = Modifier.fillMaxWidth(),
        verticalArrangement = Arrangement.spacedBy(space = 16.dp),
    ) {
        UnitSelector(units = units, selectedUnit = selectedUnit)
        // A unit with no entry in the map draws nothing under the selector, as in the Loaded
        // preview with an empty map.
        calculator[selectedUnit.value]?.let { calculator ->
            if (!calculator.monthly.isEmpty) {
                // Each card is drawn only when its isEmpty flag is false, always in the fixed
                // order monthly, move-in, then when used.
                TCRCalculatorCard(
                    card = calculator.monthly,
                    onShowTerms = onShowTerms,
                    onFeeChanged = onFeeChanged,
                )
            }
            if (!calculator.moveIn.isEmpty) {
                TCRCalculatorCard(
                    card = calculator.moveIn,
                    onShowTerms = onShowTerms,
                    onFeeChanged = onFeeChanged,
                )
            }
            if (!calculator.whenUsed.isEmpty) {
                TCRCalculatorCard(
                    card = calculator.whenUsed,
                    onShowTerms = onShowTerms,
                    onFeeChanged = onFeeChanged,
                )
            }
            // The disclaimer comes last and only when set. Its bottom padding keeps it clear of
            // the end of the scroll area.
            calculator.disclaimer?.let { disclaimer ->
                Text(
                    modifier = Modifier.padding(bottom = 16.dp),
                    text = disclaimer,
                    color = MaterialTheme.colorScheme.onSurfaceVariant,
                    lineHeight = 16.sp,
                    style = MaterialTheme.typography.rentBody4,
                )
            }
        }
    }
}

/**
 * Drop-down of unit keys that writes the picked key straight into the caller's state, which Loaded
 * reads on the next recomposition.
 */
@Composable
private fun UnitSelector(units: List<String>, selectedUnit: MutableState<String>) {
    RentDropdown(
        modifier = Modifier
            .fillMaxWidth()
            .padding(bottom = 16.dp),
        selectedValue = if (selectedUnit.value == "all_units") {
            // The key all_units is a marker shown by its localized label; every other key is shown
            // as it is.
            stringResource(R.string.all_units)
        } else {
            selectedUnit.value
        },
        label = "",
    ) { collapse ->
        units.forEach { unit ->
            val isSelected = selectedUnit.value == unit
            // The picked row gets a higher container tone and a check icon; the other rows use the
            // plain surface.
            val itemBackgroundColor = if (isSelected) {
                MaterialTheme.colorScheme.surfaceContainerHigh
            } else {
                MaterialTheme.colorScheme.surface
            }
            // onClick writes the state only for a different unit, so picking the current one
            // changes nothing. Every click then collapses the menu.
            DropdownMenuItem(
                modifier = Modifier.background(color = itemBackgroundColor),
                text = { UnitSelectorLabel(unit) },
                trailingIcon = if (isSelected) { { unitSelectorCheck(unit) } } else null,
                onClick = {
                    if (!isSelected) {
                        selectedUnit.value = unit
                    }
                    collapse()
                },
            )
        }
    }
}

/**
 * Loading look in the app theme, rendered once per mode from DarkModeProvider. It rebuilds the
 * Calculator layout around Loading without a state flow.
 */
@[Preview(showBackground = false) Composable]
private fun TCRCalculatorLoadingPreview(
    @PreviewParameter(DarkModeProvider::class) isDarkMode: StateFlow<AppTheme>,
) {
    AppTheme(isDarkMode) {
        Column(
            modifier = Modifier
                .fillMaxSize()
                .background(color = MaterialTheme.colorScheme.surface)
                .navigationBarsPadding(),
        ) {
            BottomSheetTopBar(
                title = stringResource(R.string.cost_and_fees_breakdown),
                actions = { CloseDialogButton(onClose = {}) },
            )
            Column(
                modifier = Modifier
                    .weight(1f)
                    .padding(all = 16.dp)
                    .verticalScroll(state = rememberScrollState()),
            ) {
                Loading()
            }
        }
    }
}

@[Preview(showBackground = false) Composable]
private fun TCRCalculatorTermsPreview(
    @PreviewParameter(DarkModeProvider::class) isDarkMode: StateFlow<AppTheme>,
) {
    AppTheme(isDarkMode) {
        Terms(
            name = "Tour Club Fee",
            terms = "That is it, you have run into a shower problem you just heard that we may have a patch tool that may work in your shower and you would be right. That is the fee for this tour",
            onBack = {},
            onClose = {},
        )
    }
}

@[Preview(showBackground = false) Composable]
private fun TCRCalculatorErrorPreview(
    @PreviewParameter(DarkModeProvider::class) isDarkMode: StateFlow<AppTheme>,
) {
    AppTheme(isDarkMode) {
        Column(
            modifier = Modifier
                .fillMaxSize()
                .background(color = MaterialTheme.colorScheme.surface)
                .navigationBarsPadding(),
        ) {
            BottomSheetTopBar(
                title = stringResource(R.string.cost_and_fees_breakdown),
                actions = { CloseDialogButton(onClose = {}) },
            )
            Column(
                modifier = Modifier
                    .weight(weight = 1f)
                    .padding(all = 16.dp)
                    .verticalScroll(state = rememberScrollState()),
            ) {
                Error(onTryAgain = {})
            }
        }
    }
}

/**
 * Three map keys that match the three units, so the selector starts on all_units, shown by its
 * label, and shows the factory's sample cards.
 */
@[Preview(showBackground = false) Composable]
private fun TCRCalculatorLoadedPreview(
    @PreviewParameter(DarkModeProvider::class) isDarkMode: StateFlow<AppTheme>,
) {
    AppTheme(isDarkMode) {
        Column(
            modifier = Modifier
                .fillMaxSize()
                .background(color = MaterialTheme.colorScheme.surface)
                .navigationBarsPadding(),
        ) {
            BottomSheetTopBar(
                title = stringResource(R.string.cost_and_fees_breakdown),
                actions = { CloseDialogButton(onClose = {}) },
            )
            Column(
                modifier = Modifier
                    .weight(1f)
                    .padding(all = 16.dp)
                    .verticalScroll(state = rememberScrollState()),
            ) {
                val calculator = remember {
                    mutableStateMapOf(
                        "all_units" to TCRCalculatorFactory.tcrCalculator(),
                        "101" to TCRCalculatorFactory.tcrCalculator(),
                        "102" to TCRCalculatorFactory.tcrCalculator(),
                    )
                }
                Loaded(
                    calculator = calculator,
                    units = listOf("all_units", "101", "102"),
                    onShowTerms = { _, _ -> },
                    onFeeChanged = { _, _, _ -> },
                )
            }
        }
    }
}

/**
 * Check mark of the picked row. The unit key is its content description, so a screen reader names
 * the unit.
 */
@Composable
private fun unitSelectorCheck(unit: String) {
    Icon(
        imageVector = Icons.Filled.Check,
        contentDescription = unit,
        tint = MaterialTheme.colorScheme.tertiary,
    )
}

/** Sample calculators of the previews: one fee of each kind in each card. */
private object TCRCalculatorFactory {
    /**
     * One calculator with three one-fee cards and a disclaimer, so every section of Loaded is
     * drawn.
     */
    fun tcrCalculator() = TCRCalculator(
        monthly = card("Monthly rent and fees", "RENT", "Base rent", 1450.0, 2800.0),
        moveIn = card("Move-in fees", "APPLICATION", "Application fee", 50.0, 50.0),
        whenUsed = card("When used", "PET", "Pet fee", 35.0, 35.0, FeeCounter(0, 2)),
        disclaimer = "Fees are estimates.",
    )

    /**
     * The fee id joins the category and the name, e.g. RENT and Base rent give RENT_Base rent. The
     * card's cost repeats the fee's own min and max, so the total equals its single fee.
     */
    private fun card(
        name: String,
        category: String,
        feeName: String,
        min: Double,
        max: Double,
        counter: FeeCounter? = null,
    ) = TCRCalculatorCard(
        name = name,
        requiredFees = listOf(
            TCRCalculatorFee(category + "_" + feeName, category, feeName, null, null, FeeAmount(null, min, max), counter)
        ),
        optionalFees = emptyList(),
        ungroupedFees = emptyList(),
        cost = Cost(null, FeeAmount(null, min, max)),
    )
}
