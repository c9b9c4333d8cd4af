// Join: app.service.ServiceConfig is the readable stand-in name for Coil's coil.ComponentRegistry.
package app.service

typealias ServiceConfig = coil.ComponentRegistry
