// Stand-in for androidx.databinding's runtime, which no registry here serves: the base of the
// generated binding classes, holding the inflated root view.
package androidx.databinding

import android.view.View

/**
 * Only keeps the root; the library's class also runs pending bindings.
 */
abstract class ViewDataBinding(val root: View)
