/*
 * Abstract wrapper that pairs a CallableStatement with its owning ProxyConnection and hands both
 * to the prepared-statement proxy base.
 */
package it.dado997.WorldMania.Utils.hikari.pool;

import java.sql.CallableStatement;

public abstract class ProxyCallableStatement extends ProxyPreparedStatement implements CallableStatement {
   /**
    * Protected, so outside this package only subclasses can construct it.
    */
   protected ProxyCallableStatement(ProxyConnection connection, CallableStatement statement) {
      super(connection, statement);
   }
}
