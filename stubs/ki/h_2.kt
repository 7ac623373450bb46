// Shim: shrunk name of kotlin.text's internal MatcherMatchResult; hands on to the stdlib's own match at the matcher's start.
package ki

import java.util.regex.Matcher

class h_2(matcher: Matcher, input: CharSequence) :
    MatchResult by matcher.pattern().toRegex().find(input, matcher.start())!!
