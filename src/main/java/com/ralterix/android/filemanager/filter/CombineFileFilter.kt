package com.ralterix.android.filemanager.filter

import java.io.File
import java.io.FileFilter

class CombineFileFilter(val rule: MatchRule) : FileFilter {

    /**
     * @param pathname The abstract pathname to be tested
     * @return `true` if and only if `pathname` should be included
     */
    override fun accept(pathname: File): Boolean {
        return when (rule) {
            is MatchRule.All -> rule.filters.all { it.accept(pathname) }
            is MatchRule.Any -> rule.filters.any { it.accept(pathname) }
            is MatchRule.AllNot -> rule.filters.none { it.accept(pathname) }
            else -> false
        }
    }

    interface MatchRule {
        /**
         * 全部命中的规则
         */
        data class All(
            val filters: List<FileFilter>
        ) : MatchRule

        /**
         * 部分命中的规则
         */
        data class Any(
            var filters: List<FileFilter>
        ) : MatchRule

        /**
         * 这些filter都不满足
         */
        data class AllNot(val filters: List<FileFilter>) : MatchRule
    }
}
