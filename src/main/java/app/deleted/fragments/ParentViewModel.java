/*
 * Empty ViewModel that ParentFragment obtains through a fragment-scoped ViewModelProvider.
 */
package app.deleted.fragments;

import androidx.lifecycle.ViewModel;

public final class ParentViewModel extends ViewModel {
}
