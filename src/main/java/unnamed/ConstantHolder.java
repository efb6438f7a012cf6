/*
 * Declares a marker type whose shared EMPTY instance adds no members.
 */
package unnamed;

public interface ConstantHolder {
    ConstantHolder EMPTY = new ConstantHolder() {
    };
}
