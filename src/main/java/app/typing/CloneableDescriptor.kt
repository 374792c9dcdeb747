/*
 * Supplies a declared-function scope whose function list holds just one member, clone, for the
 * containing class. Each call builds a new open, protected function named clone that returns the
 * built-in Any type and uses the class's this receiver, with a null first argument and empty lists
 * for the three list arguments.
 */
package app.typing

import descriptors.AccessLevels
import descriptors.CallableMember
import descriptors.FunctionDeclaration
import descriptors.InheritanceMode
import descriptors.SourceInfo
import impl.BasicClassDescriptor
import impl.SimpleFunction
import names.DeclarationName
import resolve.Descriptors
import scope.DeclaredFunctionScope
import storage.Storage

class CloneableDescriptor(
    storageManager: Storage,
    containingDeclaration: BasicClassDescriptor
) : DeclaredFunctionScope(storageManager, containingDeclaration) {

    override fun getFunctionDescriptors(): List<FunctionDeclaration> {
        // No instance is cached, so every call returns a new function object and a new list.
        val cloneFunction = SimpleFunction.create(
            containingClass,
            CLONE_NAME,
            CallableMember.Kind.DECLARATION,
            SourceInfo.NONE
        ).apply {
            initialize(
                null,
                containingClass.thisReceiver(),
                emptyList(),
                emptyList(),
                emptyList(),
                Descriptors.builtIns(containingClass).anyType(),
                InheritanceMode.OPEN,
                AccessLevels.PROTECTED
            )
        }

        return listOf(cloneFunction)
    }

    companion object {
        /**
         * The name is shared so other code can look clone up under the same identifier.
         */
        val CLONE_NAME = DeclarationName.identifier("clone")
    }
}
