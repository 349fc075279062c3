/*
 * Read-only map view of the result that passes every lookup to __fields.
 */
package com.elvotec.networking.generated.type

class SavedSearchUpdateMutationResultMap(__fields: Map<String, Any?>) : Map<String, Any?> by
        __fields
