/*
 * Turns a search query into one case-insensitive regex of numbered groups and scores candidate
 * strings against it. The constructor splits the query into accent-free words. A localized "to" or
 * "from" word joins the word after it in one group, and every other word gets its own group.
 * evaluate marks the characters each match covers and rejects strings where any group never
 * matched. It then scores each comma-separated segment by its share of matched characters.
 */
package app.search2

import android.content.res.Resources
import android.util.Log
import com.dorvenia.planefinder.R
import java.text.Normalizer
import kotlin.collections.toList

class SearchMatcher(query: String, resources: Resources) {
    val pattern: Regex
    /**
     * Set once a "to" or "from" word appears, even as the last word. evaluate then enforces group
     * order in segments starting with '$'.
     */
    var hasExactTerm = false
    var patternCount = 0

    companion object {
        val whitespaceRegex = "\\s+".toRegex()
        val diacriticRegex = "\\p{InCombiningDiacriticalMarks}+".toRegex()
    }

    init {
        val toWord = resources.getString(R.string.search_to)
        val fromWord = resources.getString(R.string.search_from)
        val split0 = whitespaceRegex.split(query).toList()
        val normalized = split0.map { word ->
            val trimmed = word.trim()
            val nfd = Normalizer.normalize(trimmed, Normalizer.Form.NFD)
            diacriticRegex.replace(nfd, "")
        }
        val filtered = normalized.filter { it.isNotEmpty() }

        val sb = StringBuilder()
        val phrases = filtered.size
        var prevExact = false
        var i = 0
        patternCount = 0
        filtered.forEach { word ->
            val idx = i++
            if (!prevExact) {
                if (word == toWord || word == fromWord) {
                    hasExactTerm = true
                    // A trailing "to" or "from" has no term to join, so it adds no group, but
                    // hasExactTerm stays set.
                    if (idx + 1 >= phrases) return@forEach
                    // "to"/"from" joins with the following term into one group that
                    // may not run across another "to"/"from" or a comma
                    val to = Regex.escape(toWord)
                    val from = Regex.escape(fromWord)
                    val term = Regex.escape(filtered[idx + 1])
                    sb.append(if (sb.isEmpty()) "" else "|")
                    sb.append("(\\b").append(word)
                    sb.append("(?:(?!\\b").append(to)
                        .append("\\b|,|\\b").append(from)
                        .append("\\b).)*?\\b").append(term).append(")")
                    prevExact = true
                    patternCount++
                    return@forEach
                }
                val term = Regex.escape(word)
                sb.append(if (sb.isEmpty()) "" else "|")
                // Each plain word becomes a prefix group: "lon hea" yields "(\blon)|(\bhea)" with
                // patternCount 2.
                sb.append("(\\b").append(term).append(")")
                patternCount++
            } else {
                // This word was already used as the term of the preceding "to"/"from" group, so it
                // gets no group of its own.
                prevExact = false
            }
        }
        val cleaned = sb.toString().removeSuffix("|")
        // A query with no words leaves the pattern empty and patternCount at 0. evaluate then
        // rejects nothing and every segment scores 0.
        pattern = cleaned.toRegex(RegexOption.IGNORE_CASE)
    }

    /**
     * Returns a zero-score result with null fields when a group is missing or a '$' segment breaks
     * group order. Otherwise it returns the 512-cell bitmap, the string, the best segment and the
     * summed score.
     */
    fun evaluate(string: String, hasExactMatch: Boolean): EvaluationResult {
        val regex = pattern
        if (hasExactMatch) {
            Log.d("c", "***************************")
            Log.d("c", "comparisonString = $string")
            Log.d("c", "pattern = $regex")
            Log.d("c", "***************************")
        }
        val bitmap = IntArray(512)
        val hitIndices = ArrayList<Boolean>(patternCount).apply { repeat(patternCount) { add(false) } }

        // Separators get negative markers, all other characters start at 0
        val segCount = string.length.coerceAtMost(512)
        for (i in 0 until segCount) {
            val c = string[i]
            bitmap[i] = when (c) {
                ',' -> -1
                '^' -> -2
                '$' -> -3
                else -> 0
            }
        }

        // Matched characters get the number of the first group that matched
        for (m in regex.findAll(string)) {
            val range = m.range
            // Cells of this match take the lowest group number present in it. Empty matches mark
            // nothing, because their range is empty.
            var capture = Int.MAX_VALUE
            for (g in 1..patternCount) {
                val group = m.groups[g]
                if (group != null && g - 1 < patternCount) {
                    hitIndices[g - 1] = true
                    if (g < capture) capture = g
                }
            }
            var idx = range.first
            val end = range.last
            while (idx in 0..511 && idx <= end) {
                // Every cell takes a value chosen by the match's first character, so a match
                // starting at a separator marks its whole span with that marker.
                bitmap[idx] = when (string[range.first]) {
                    ',' -> -1
                    '^' -> -2
                    '$' -> -3
                    else -> capture
                }
                if (idx == end) break
                idx++
            }
        }

        // With two groups and only "lon" found, the result is zero.
        if (hitIndices.contains(false)) {
            return EvaluationResult(null, null, null, 0.0)
        }

        val take = string.length.coerceAtMost(512)
        val bitmapList = bitmap.slice(0 until take)

        var totalScore = 0.0
        var maxMatch = 0.0
        var bestComparison: String? = null
        var last = 0
        var matchCount = 0
        var exactValue = 0
        var idx = 0
        // A comma or the string's final character closes the segment that began at last. A segment
        // still open at cell 511 of a longer string is never scored.
        for (e in bitmapList) {
            val cur = idx++
            if (e != -1 && cur != string.length - 1) {
                if (e > 0) {
                    // In a '$' segment, a group number lower than one already seen rejects the
                    // string, so groups must appear in non-decreasing order.
                    if (hasExactTerm && bitmapList[last] == -3 && e < exactValue) {
                        return EvaluationResult(null, null, null, 0.0)
                    }
                    matchCount++
                    if (e > exactValue) exactValue = e
                }
            } else {
                // A segment ends: score it by the share of matched characters
                val newLast = if (bitmapList[last] < 0) last + 1 else last
                if (cur > newLast) {
                    val score = matchCount.toDouble() / (cur - newLast).toDouble()
                    var finalScore = score
                    // In a segment opened by '^', the character right after it must be matched, or
                    // the segment scores 0.
                    if (bitmapList[last] == -2) {
                        last++
                        if (bitmapList[last] <= 0) {
                            finalScore = 0.0
                        }
                    }
                    totalScore += finalScore
                    if (finalScore > maxMatch) {
                        // Only a strictly higher score replaces bestComparison, so on a tie the
                        // earlier segment is kept.
                        if (newLast in string.indices && cur in string.indices) {
                            bestComparison = string.substring(newLast, cur)
                        }
                        maxMatch = finalScore
                    }
                }
                last = cur + 1
                matchCount = 0
                exactValue = 0
            }
        }
        return EvaluationResult(bitmap, string, bestComparison, totalScore)
    }

    class EvaluationResult(
        val bitmap: IntArray?,
        val comparison: String?,
        val mostRelevantMatch: String?,
        val score: Double
    ) {
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (javaClass != other?.javaClass) return false
            other as EvaluationResult
            bitmap?.let { if (other.bitmap == null || !it.contentEquals(other.bitmap)) return false }
                ?: run { if (other.bitmap != null) return false }
            if (comparison != other.comparison) return false
            if (mostRelevantMatch != other.mostRelevantMatch) return false
            if (score != other.score) return false
            return true
        }

        override fun hashCode(): Int {
            var result = bitmap?.contentHashCode() ?: 0
            result = 31 * result + (comparison?.hashCode() ?: 0)
            result = 31 * result + (mostRelevantMatch?.hashCode() ?: 0)
            result = 31 * result + score.hashCode()
            return result
        }

        override fun toString(): String =
            "Result(bitmap=${bitmap?.contentToString()}, comparison=$comparison, mostRelevantMatch=$mostRelevantMatch, score=$score)"
    }
}
