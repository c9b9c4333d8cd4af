// Join: app.service.ServiceBuilder is the readable stand-in name for Coil's coil.ImageLoader.Builder.
package app.service

typealias ServiceBuilder = coil.ImageLoader.Builder
