// Join: app.service.ServiceHolder is the readable stand-in name for Coil's coil.ImageLoader.
package app.service

typealias ServiceHolder = coil.ImageLoader
