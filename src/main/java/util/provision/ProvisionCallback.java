/*
 * Marker interface with no methods; implementing it adds no behavior.
 */
package util.provision;

public interface ProvisionCallback
{
}
