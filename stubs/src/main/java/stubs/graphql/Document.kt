/*
 * Part of the stand-in for the app's GraphQL endpoint (see GraphQLStubServer): reads the operation
 * documents the app sends and runs their selection sets over the stub's objects. It covers what
 * those documents use: operations with variable definitions, fields with aliases and arguments,
 * named and inline fragments, and the @include/@skip directives.
 */
package stubs.graphql

internal class Variable(val name: String)

internal class Directive(val name: String, val args: Map<String, Any?>)

internal sealed interface Selection

internal class Field(
  val alias: String?,
  val name: String,
  val args: Map<String, Any?>,
  val directives: List<Directive>,
  val selections: List<Selection>,
) : Selection

internal class FragmentSpread(val name: String, val directives: List<Directive>) : Selection

internal class InlineFragment(val typeCondition: String?, val directives: List<Directive>, val selections: List<Selection>) : Selection

internal class Operation(val type: String, val name: String?, val selections: List<Selection>)

internal class Fragment(val typeCondition: String, val selections: List<Selection>)

internal class Document(val operations: List<Operation>, val fragments: Map<String, Fragment>)

/** A GraphQL error as the API returns it; [code] goes into the error's extensions. */
class GraphQLError(message: String, val code: String, val data: Map<String, Any?>? = null) : RuntimeException(message) {
  fun toMap(): Map<String, Any?> =
    mapOf("message" to message, "extensions" to listOfNotNull("code" to code, data?.let { "data" to it }).toMap())
}

/** An object whose fields are computed, some from their arguments. */
internal fun interface FieldSource {
  fun field(name: String, args: Map<String, Any?>): Any?
}

internal class DocumentParser(private val text: String) {
  private var pos = 0

  fun parse(): Document {
    val operations = mutableListOf<Operation>()
    val fragments = mutableMapOf<String, Fragment>()
    while (peek() != null) {
      if (peek() == '{') {
        operations += Operation("query", null, selectionSet())
        continue
      }
      when (val keyword = name()) {
        "query", "mutation", "subscription" -> {
          val name = if (peek()?.let { it.isLetter() || it == '_' } == true) name() else null
          if (accept("(")) variableDefinitions()
          directives()
          operations += Operation(keyword, name, selectionSet())
        }
        "fragment" -> {
          val name = name()
          if (name() != "on") fail("'on'")
          val type = name()
          directives()
          fragments[name] = Fragment(type, selectionSet())
        }
        else -> fail("an operation or a fragment")
      }
    }
    return Document(operations, fragments)
  }

  private fun fail(what: String): Nothing = throw GraphQLError("Syntax error: expected $what at $pos", "GRAPHQL_PARSE_FAILED")

  private fun peek(): Char? {
    while (pos < text.length) {
      when {
        text[pos].isWhitespace() || text[pos] == ',' -> pos++
        text[pos] == '#' -> while (pos < text.length && text[pos] != '\n') pos++
        else -> return text[pos]
      }
    }
    return null
  }

  private fun accept(token: String): Boolean {
    peek()
    return text.startsWith(token, pos).also { if (it) pos += token.length }
  }

  private fun expect(token: String) {
    if (!accept(token)) fail("'$token'")
  }

  private fun name(): String {
    peek()
    val start = pos
    while (pos < text.length && (text[pos].isLetterOrDigit() || text[pos] == '_')) pos++
    if (pos == start) fail("a name")
    return text.substring(start, pos)
  }

  private fun variableDefinitions() {
    while (!accept(")")) {
      expect("$")
      name()
      expect(":")
      type()
      // The default value is read and dropped, so a variable the request leaves out resolves to
      // null in valueOf, where GraphQL would use its default.
      if (accept("=")) value()
      directives()
    }
  }

  private fun type() {
    if (accept("[")) {
      type()
      expect("]")
    } else {
      name()
    }
    accept("!")
  }

  private fun selectionSet(): List<Selection> {
    expect("{")
    val selections = mutableListOf<Selection>()
    while (!accept("}")) selections += selection()
    return selections
  }

  private fun selection(): Selection {
    if (accept("...")) {
      if (peek() == '{' || peek() == '@') return InlineFragment(null, directives(), selectionSet())
      val name = name()
      if (name == "on") return InlineFragment(name(), directives(), selectionSet())
      return FragmentSpread(name, directives())
    }
    var alias: String? = null
    var name = name()
    if (accept(":")) {
      alias = name
      name = name()
    }
    val args = if (accept("(")) arguments(")") else emptyMap()
    val directives = directives()
    return Field(alias, name, args, directives, if (peek() == '{') selectionSet() else emptyList())
  }

  private fun arguments(end: String): Map<String, Any?> {
    val args = LinkedHashMap<String, Any?>()
    while (!accept(end)) {
      val name = name()
      expect(":")
      args[name] = value()
    }
    return args
  }

  private fun directives(): List<Directive> {
    val directives = mutableListOf<Directive>()
    while (accept("@")) {
      val name = name()
      directives += Directive(name, if (accept("(")) arguments(")") else emptyMap())
    }
    return directives
  }

  private fun value(): Any? {
    val c = peek() ?: fail("a value")
    return when {
      c == '$' -> {
        pos++
        Variable(name())
      }
      c == '"' -> string()
      c == '[' -> {
        pos++
        val list = mutableListOf<Any?>()
        while (!accept("]")) list += value()
        list
      }
      c == '{' -> {
        pos++
        arguments("}")
      }
      c == '-' || c.isDigit() -> number()
      else -> when (val name = name()) {
        "true" -> true
        "false" -> false
        "null" -> null
        else -> name
      }
    }
  }

  private fun string(): String {
    pos++
    val out = StringBuilder()
    while (text[pos] != '"') {
      // Only n, t and u change meaning after a backslash; any other escaped character stands for
      // itself, so r, b and f stay letters where GraphQL gives control characters, and block
      // strings are not read.
      if (text[pos] == '\\') {
        pos++
        out.append(
          when (val escaped = text[pos]) {
            'n' -> '\n'
            't' -> '\t'
            'u' -> text.substring(pos + 1, pos + 5).toInt(16).toChar().also { pos += 4 }
            else -> escaped
          }
        )
      } else {
        out.append(text[pos])
      }
      pos++
    }
    pos++
    return out.toString()
  }

  private fun number(): Number {
    val start = pos++
    while (pos < text.length && (text[pos].isDigit() || text[pos] in ".eE+-")) pos++
    val literal = text.substring(start, pos)
    return literal.toLongOrNull() ?: literal.toDouble()
  }
}

/**
 * Runs one operation of [document]: [root] answers each root field from its arguments, and every
 * answer is cut down to the fields the operation selects. Objects are maps or [FieldSource]s. A
 * [GraphQLError] from a resolver fails the operation: the answer then has no data, only that error.
 */
internal class Execution(private val document: Document, private val variables: Map<String, Any?>) {
  fun run(operationName: String?, root: (operationType: String, field: String, args: Map<String, Any?>) -> Any?): Map<String, Any?> =
    try {
      // With no operation name the first operation runs even when the document holds several,
      // where GraphQL then requires a name.
      val operation = document.operations.firstOrNull { operationName == null || it.name == operationName }
        ?: throw GraphQLError("Unknown operation named \"$operationName\"", "GRAPHQL_VALIDATION_FAILED")
      val data = complete(FieldSource { name, args -> root(operation.type, name, args) }, listOf(Field(null, "data", emptyMap(), emptyList(), operation.selections)))
      mapOf("data" to data)
    } catch (e: GraphQLError) {
      // GraphQL leaves data out for errors raised before execution and otherwise nulls only the
      // failing field; here every GraphQLError gives data null and drops the rest.
      mapOf("data" to null, "errors" to listOf(e.toMap()))
    }

  private fun complete(value: Any?, fields: List<Field>): Any? {
    val selections = fields.flatMap { it.selections }
    return when {
      value == null || selections.isEmpty() -> value
      value is List<*> -> value.map { complete(it, fields) }
      else -> {
        val grouped = LinkedHashMap<String, MutableList<Field>>()
        val typeConditions = mutableListOf<String>()
        collect(selections, grouped, typeConditions)
        grouped.mapValues { (_, same) ->
          val field = same.first()
          if (field.name == "__typename") {
            // GraphQL gives the object's runtime type; here the first collected type condition
            // wins, so with fragments on User and then Page a page object still reads User.
            typeConditions.firstOrNull() ?: (value as? Map<*, *>)?.get("__typename") ?: "Object"
          } else {
            complete(fieldOf(value, field.name, field.args.mapValues { valueOf(it.value) }), same)
          }
        }
      }
    }
  }

  private fun fieldOf(obj: Any, name: String, args: Map<String, Any?>): Any? = when (obj) {
    is FieldSource -> obj.field(name, args)
    is Map<*, *> -> obj[name]
    else -> null
  }

  private fun collect(selections: List<Selection>, into: MutableMap<String, MutableList<Field>>, typeConditions: MutableList<String>) {
    for (selection in selections) {
      when (selection) {
        is Field -> if (included(selection.directives)) into.getOrPut(selection.alias ?: selection.name) { mutableListOf() } += selection
        is InlineFragment -> if (included(selection.directives)) {
          // Fragment fields are merged whatever the object's type, where GraphQL applies a type
          // condition only to objects of that type.
          selection.typeCondition?.let { typeConditions += it }
          collect(selection.selections, into, typeConditions)
        }
        is FragmentSpread -> if (included(selection.directives)) {
          val fragment = document.fragments[selection.name]
            ?: throw GraphQLError("Unknown fragment \"${selection.name}\"", "GRAPHQL_VALIDATION_FAILED")
          typeConditions += fragment.typeCondition
          collect(fragment.selections, into, typeConditions)
        }
      }
    }
  }

  private fun included(directives: List<Directive>) = directives.all {
    when (it.name) {
      "include" -> valueOf(it.args["if"]) == true
      "skip" -> valueOf(it.args["if"]) != true
      else -> true
    }
  }

  private fun valueOf(value: Any?): Any? = when (value) {
    is Variable -> variables[value.name]
    is List<*> -> value.map(::valueOf)
    is Map<*, *> -> value.entries.associate { it.key as String to valueOf(it.value) }
    else -> value
  }
}
