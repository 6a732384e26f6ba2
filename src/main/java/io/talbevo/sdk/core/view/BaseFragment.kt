/*
 * Base type for paged help fragments; holders pass page position through setPageInfo.
 */
package io.talbevo.sdk.core.view

import androidx.fragment.app.Fragment

abstract class BaseFragment : Fragment() {
    abstract fun setPageInfo(pageNumber: Int, totalPages: Int)
}
